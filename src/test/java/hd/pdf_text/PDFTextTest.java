/*
 * Tests PDFText by building a small two-page PDF, passing region entries in an
 * id:page:x:y:width:height string, and comparing the parsed JSON result. Each entry's text is
 * appended to its id's array in entry order, so a repeated id collects several pieces.
 */
package hd.pdf_text;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.json.simple.JSONValue;
import org.junit.Test;

public class PDFTextTest {

	// Two letter-size pages; each line's baseline lies 50 and 100 points below the top.
	static String makePdf() throws Exception {
		File file = File.createTempFile("pdftext", ".pdf");
		file.deleteOnExit();
		try (PDDocument doc = new PDDocument()) {
			for (String[] lines : new String[][] { { "one", "two" }, { "three", "four" } }) {
				PDPage page = new PDPage();
				doc.addPage(page);
				try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
					for (int i = 0; i < 2; i++) {
						s.beginText();
						s.setFont(PDType1Font.HELVETICA, 12);
						// A letter page is 792 points tall, so 742 puts the first baseline 50
						// below the top and 692 puts the second 100 below.
						s.newLineAtOffset(40, 742 - 50 * i);
						s.showText(lines[i]);
						s.endText();
					}
				}
			}
			doc.save(file);
		}
		return file.getPath();
	}

	@Test
	public void extractTextGroupsByIdInEntryOrder() throws Exception {
		// Page 0 at y 40 with height 20 covers the baseline at 50, giving one; page 1 at y 90
		// gives four.
		assertEquals(JSONValue.parse("{\"a\":[\"one\\n\",\"four\\n\"],\"b\":[\"two\\n\"]}"), JSONValue.parse(
				new PDFText().extractText(makePdf(), "a:0:40:40:200:20,b:0:40:90:200:20,a:1:40:90:200:20")));
	}

	@Test
	public void malformedEntryThrows() throws Exception {
		String pdf = makePdf();
		assertThrows(ArrayIndexOutOfBoundsException.class,
				() -> new PDFText().extractText(pdf, "a:0:40:40:200:20,b:0:40:90"));
		// A non-numeric coordinate fails during number parsing.
		assertThrows(NumberFormatException.class, () -> new PDFText().extractText(pdf, "a:0:40:x:200:20"));
	}

	@Test
	public void mainPrintsJson() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			PDFText.main(new String[] { makePdf(), "a:0:40:40:200:20,a:0:40:90:200:20" });
		} finally {
			// Restored in finally so a failing main still leaves later tests printing normally.
			System.setOut(out);
		}
		assertTrue(buf.toString(), buf.toString().startsWith("IS:{\"a\":[\"one\\n\",\"two\\n\"]}"));
	}

}
