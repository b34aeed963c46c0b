package zalvotro;

final class ExtensionClassLoader extends ClassLoader {
  ExtensionClassLoader(GradeReportPrinter2 printer) {}
}
