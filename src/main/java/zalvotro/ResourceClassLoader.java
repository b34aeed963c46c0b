package zalvotro;

final class ResourceClassLoader extends ClassLoader {
  ResourceClassLoader(GradeReportPrinter2 printer) {}
}
