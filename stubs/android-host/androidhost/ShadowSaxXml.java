package androidhost;

import android.util.Xml;
import java.io.IOException;
import java.io.StringReader;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Stands in for the platform's android.util.Xml.parse(String, ContentHandler) (a Robolectric shadow, named in
 * src/test/resources/robolectric.properties for every test). Android parses with its Expat reader, whose native
 * library the host lacks; here the JDK's own SAX parser reads the text, namespace-aware as Expat's reader is,
 * and hands its events to the given handler.
 */
@Implements(Xml.class)
public class ShadowSaxXml {
    @Implementation
    protected static void parse(String xml, ContentHandler contentHandler) throws SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(contentHandler);
            reader.parse(new InputSource(new StringReader(xml)));
        } catch (IOException | ParserConfigurationException e) {
            throw new AssertionError(e);
        }
    }
}
