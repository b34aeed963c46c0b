/*
 * ClassLoader subclass whose constructor takes a FinalGradeReportPrinter and keeps nothing.
 */
package zalvotro;

final class ResourceClassLoader extends ClassLoader {
  ResourceClassLoader(FinalGradeReportPrinter printer) {}
}
