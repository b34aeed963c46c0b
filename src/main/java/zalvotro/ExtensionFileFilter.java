/*
 * Swing file-chooser filter that shows directories, plus files whose path ends with one given
 * extension string, under a fixed description.
 */
package zalvotro;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class ExtensionFileFilter extends FileFilter{
	private String[] extensions;
	private String description = "";
	
	public ExtensionFileFilter(String extension, String description){
		super();
		this.extensions = new String[1];
		this.extensions[0] = extension;
		this.description = description;
	}
	
	@Override
	public final boolean accept(File f){
		// Directories pass at once; for files the check is a case-sensitive suffix test on the
		// full path, so ".txt" rejects "A.TXT".
		boolean accepted = f.isDirectory();
		String filename = null;
		if(!accepted)
			filename = f.getPath();
		if(filename != null){
			for(int i = 0; i < this.extensions.length; i++)
				if(filename.endsWith(this.extensions[i]))
					return true;
				else
					accepted = false;
		}
		return accepted;
	}
	
	@Override
	public final String getDescription(){return this.description;}
	
}
