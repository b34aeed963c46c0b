package zalvotro;

import java.awt.Container;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

/**
 * The tests' printer: the JDK's PostScript stream print service writing to a file. A lookup makes
 * it the default print service, and this factory (named in META-INF/services) puts that same
 * service in the list the print dialog offers, so the dialog keeps it when Print is pressed.
 */
public final class PostScriptPrinter extends StreamPrintServiceFactory {

	private static StreamPrintService service;

	/**
	 * Clicks the button in the window, answers the print dialog with Print and returns the pages
	 * written: on each, one line per text that starts inside the page's printable area (the
	 * page's first clip), its baseline in points, a space, then the text.
	 */
	static List<String> print(Container window, String button) throws Exception {
		PrintServiceLookup.registerServiceProvider(new Lookup());
		File file = File.createTempFile("print", ".ps");
		file.deleteOnExit();
		for (StreamPrintServiceFactory f : PrinterJob.lookupStreamPrintServices("application/postscript"))
			if (!(f instanceof PostScriptPrinter))
				service = f.getPrintService(new FileOutputStream(file));
		ProgramDriver.click(window, button);
		ProgramDriver.click(ProgramDriver.waitDialog("Print"), "Print");
		ProgramDriver.waitFor(() -> read(file).contains("%%EOF"));
		List<String> pages = new ArrayList<String>();
		String[] parts = read(file).split("%%Page:");
		for (int i = 1; i < parts.length; i++) {
			Matcher clip = Pattern.compile("N\\s+(\\S+) (\\S+) M\\s+(\\S+) \\S+ L\\s+\\S+ (\\S+) L").matcher(parts[i]);
			clip.find();
			// The JDK writes a text as: <hex of its bytes> width x y S
			Matcher text = Pattern.compile("<([0-9a-fA-F]*)> \\S+ (\\S+) (\\S+) S").matcher(parts[i]);
			StringBuilder page = new StringBuilder();
			while (text.find()) {
				double x = Double.parseDouble(text.group(2)), y = Double.parseDouble(text.group(3));
				if (x >= Double.parseDouble(clip.group(1)) && x < Double.parseDouble(clip.group(3))
						&& y >= Double.parseDouble(clip.group(2)) && y <= Double.parseDouble(clip.group(4)))
					page.append(Math.round(y)).append(' ')
							.append(new String(HexFormat.of().parseHex(text.group(1)), StandardCharsets.ISO_8859_1)).append('\n');
			}
			pages.add(page.toString());
		}
		return pages;
	}

	private static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public String getOutputFormat() {
		return "application/postscript";
	}

	@Override
	public DocFlavor[] getSupportedDocFlavors() {
		return new DocFlavor[] { DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE };
	}

	@Override
	public StreamPrintService getPrintService(OutputStream out) {
		return service;
	}

	private static final class Lookup extends PrintServiceLookup {
		@Override
		public PrintService getDefaultPrintService() {
			return service;
		}

		@Override
		public PrintService[] getPrintServices() {
			return new PrintService[] { service };
		}

		@Override
		public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
			return getPrintServices();
		}

		@Override
		public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
			return new MultiDocPrintService[0];
		}
	}
}
