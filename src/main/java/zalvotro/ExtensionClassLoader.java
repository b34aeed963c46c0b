/*
 * ClassLoader subclass whose constructor takes a FinalGradeReportPrinter and keeps nothing.
 */
package zalvotro;

final class ExtensionClassLoader extends ClassLoader {
  ExtensionClassLoader(FinalGradeReportPrinter printer) {}
}
