/*
 * Checks that getXML writes a student element holding the e-mail and, as firstName, the first word
 * of the name.
 */
package dalbevik.value;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StudentTest {

	@Test
	public void xmlExportHoldsTheStudent() {
		Student student = new Student();
		student.setName("Ann Lee");
		student.setEmail1("ann@example.org");
		String xml = student.getXML();
		assertTrue(xml, xml.contains("<student>"));
		assertTrue(xml, xml.contains("<email1>ann@example.org</email1>"));
		assertTrue(xml, xml.contains("<firstName>Ann</firstName>"));
	}
}
