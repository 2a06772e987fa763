/*
 * Pulls text from rectangular areas of PDF pages and returns it as a JSON object string. The spec
 * list is parsed entry by entry; each entry runs a fresh area stripper on its page, and the text
 * is appended to the JSON array under its id, so repeated ids keep input order.
 */
package hd.pdf_text;

import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.text.PDFTextStripperByArea;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class PDFText {

	public static void main(String[] args) throws InvalidPasswordException, IOException {
		PDFText obj = new PDFText();
		String pdfPath = args.length > 0 ? args[0] : "D:\\pharma\\Dataset\\ClientA\\AEREPORT Sample\\0902bc39812df65e_AER_SAMPLE_ORIGINAL.pdf";
		// The default spec repeats id wwe, giving that key a two-element array.
		String text = obj.extractText(pdfPath, args.length > 1 ? args[1] : "dwf:0:0:10:100:100,wwe:0:0:10:100:100,wwe:0:0:10:100:100");
		System.out.println("IS:"+text);
	}

	public String extractText(String pdfPath, String coords) throws InvalidPasswordException, IOException {
	    File file = new File(pdfPath);
	    PDDocument doc = PDDocument.load(file);
		try {
		JSONObject jsonobj = new JSONObject();
		// each entry is id:page:x:y:width:height; texts sharing an id are collected in one array
		String coordinates[] = coords.split(",");
		for (String coordinate : coordinates) {
			// Fewer than six fields or a non-integer field throws, aborting the whole call.
			String c[] = coordinate.split(":");
			String id = c[0];
			int page = Integer.parseInt(c[1]);
			int x = Integer.parseInt(c[2]);
			int y = Integer.parseInt(c[3]);
			int w = Integer.parseInt(c[4]);
			int h = Integer.parseInt(c[5]);
			PDFTextStripperByArea stripper = new PDFTextStripperByArea();
			// A fixed region name works because each stripper holds only this one region.
			stripper.addRegion("testRegion", new Rectangle(x, y, w, h));
			stripper.extractRegions(doc.getPages().get(page));
			String text = stripper.getTextForRegion("testRegion");
			if (jsonobj.containsKey(id)) {
				JSONArray arr = (JSONArray) jsonobj.get(id);
				arr.add(text);
				jsonobj.put(id, arr);
			} else {
				JSONArray arr = new JSONArray();
				arr.add(text);
				jsonobj.put(id, arr);
			}
		}
		return jsonobj.toString();
		} finally {
			doc.close();
		}
	}

}
