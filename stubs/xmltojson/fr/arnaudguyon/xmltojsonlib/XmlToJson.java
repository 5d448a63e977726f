/*
 * Replacement for the XmlToJson library, which no registry here serves: the members that the app
 * calls, written for this project. The root element becomes the one key of the JSON object; an
 * element's attributes and child elements become keys of its own object, an element with text
 * alone becomes a string, text beside attributes or children goes under "content", and repeated
 * elements become an array. XML that does not parse gives a null JSON object.
 */
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

public class XmlToJson {
    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xml));
                parser.nextTag();
                JSONObject root = new JSONObject();
                readElement(parser, root);
                return new XmlToJson(root);
            } catch (XmlPullParserException | IOException | JSONException e) {
                return new XmlToJson(null);
            }
        }

        private static void readElement(XmlPullParser parser, JSONObject parent)
                throws XmlPullParserException, IOException, JSONException {
            String name = parser.getName();
            JSONObject element = new JSONObject();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                element.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    readElement(parser, element);
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    throw new XmlPullParserException("unclosed element " + name);
                }
            }
            Object value = element;
            String content = text.toString().trim();
            if (element.length() == 0) {
                value = content;
            } else if (!content.isEmpty()) {
                element.put("content", content);
            }
            Object existing = parent.opt(name);
            if (existing == null) {
                parent.put(name, value);
            } else if (existing instanceof JSONArray) {
                ((JSONArray) existing).put(value);
            } else {
                parent.put(name, new JSONArray().put(existing).put(value));
            }
        }
    }
}
