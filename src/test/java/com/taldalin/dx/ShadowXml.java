/*
 * Replaces android.util.Xml.parse under Robolectric. It builds a namespace-aware JDK SAX reader,
 * gives it the caller's ContentHandler, and parses the whole stream on the caller's thread, so the
 * handler gets its callbacks before parse returns.
 */
package com.taldalin.dx;

import android.util.Xml;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Robolectric has no native Expat, which {@link Xml#parse(InputStream, Xml.Encoding, ContentHandler)}
 * runs on a device; this shadow reads the stream with the JDK's SAX parser, namespace-aware as
 * Expat is. Named in robolectric.properties, so the start command and the tests both use it.
 */
@Implements(Xml.class)
public class ShadowXml {

    @Implementation
    protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler contentHandler)
            throws IOException, SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(contentHandler);
            InputSource source = new InputSource(in);
            // Turns the enum name into a charset name the parser accepts: UTF_8 becomes UTF-8,
            // ISO_8859_1 becomes ISO-8859-1, and US_ASCII becomes US-ASCII.
            source.setEncoding(encoding.name().replace('_', '-'));
            reader.parse(source);
        } catch (ParserConfigurationException e) {
            // Wrapped so that callers only ever see the IOException and SAXException the signature
            // declares.
            throw new SAXException(e);
        }
    }
}
