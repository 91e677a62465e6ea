/*
 * Converts NLP input and output objects to XML and back through one XStream instance, set up once
 * in the private constructor with an allow-list, a root alias and custom converters. getInstance
 * creates that instance lazily and returns the same one afterwards. When a conversion failure is
 * caught, the static instance is cleared so the next getInstance call builds a fresh marshaller,
 * while the caller's current object keeps working.
 */
package com.lge.wernicke.nlpiolib.output;

import android.util.Log;

import com.lge.wernicke.nlpiolib.input.NLPInput;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class RANLPOutputMarshaller {

    private static final String TAG = "RANLPOutputMarshaller";
    private static RANLPOutputMarshaller instance;
    XStream xStream; /*XML <--> JAVA Object Marshalling*/


    /**
     * Synchronized so that two threads calling this first at the same time cannot each construct a
     * separate marshaller.
     */
    public static/*Singleton*/ synchronized RANLPOutputMarshaller getInstance() {
        if (instance == null) {
            instance = new RANLPOutputMarshaller();
        }

        return instance;
    }

    private RANLPOutputMarshaller() {
        xStream = new XStream(new DomDriver());
        // The default security setup comes first and the wildcard then allows only classes under
        // com.lge.wernicke.nlpiolib, so fromXML rejects XML naming any other class and returns
        // null.
        XStream.setupDefaultSecurity(xStream);
        xStream.allowTypesByWildcard(new String[]{"com.lge.wernicke.nlpiolib.**"});
        /*POJO(Plain Old Java Object) <--> XML Element Name 동일성 매칭*/
        xStream.autodetectAnnotations(true);/*POJO Object의 Annotation 자동 인식*/
        // Maps the NLPOutput root element to RANLPOutput, which fromXML relies on for its cast to
        // succeed.
        xStream.alias("NLPOutput", RANLPOutput.class);/*POJO Class Name과 XML Main Root Element Name Matching*/
        /*POJO(Plain Old Java Object)의 타입 <--> XML 사용자 형식화(customizing) */
        xStream.registerConverter(new RANLPOutputConverter()); /*root*/
        xStream.registerConverter(new RANLPActionOutputConverter()); /*actions*/
        xStream.registerConverter(new RANLPControlConverter()); /*control*/
        xStream.registerConverter(new RANLPLayoutConverter()); /*layout*/
        xStream.registerConverter(new RANLPRequestConverter());
        xStream.registerConverter(new RANLPViewConverter());
        xStream.registerConverter(new RANLPActionConverter());
        xStream.registerConverter(new RANLPLineConverter()); /*line*/
        xStream.registerConverter(new RANLPParamConverter());
    }



    public String toXML(NLPInput obj) {
        String rXML = "";

        try {
            rXML = xStream.toXML(obj);
        } catch (Exception e) {
            // Clearing the singleton only affects later getInstance calls; this object still holds
            // its configured xStream.
            instance = null;
            e.printStackTrace();
            Log.e(TAG, "Error xStream.toXML();");
        }
        return rXML;
    }

    public String toXML(RANLPOutput obj) {
        String rXML;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            OutputStreamWriter writer = new OutputStreamWriter(baos, "UTF-8");

            /* 전달받은 RANLPOutput 객체 | toXML --> UTF-8 String rXML*/
            xStream.toXML(obj, writer);
            // Decodes with the same charset the writer encoded with, so non-ASCII text round-trips
            // unchanged.
            rXML = baos.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            instance = null;
            e.printStackTrace();
            Log.e(TAG, "Error xStream.toXML();");
            // Only the encoding exception is caught here; other serialization exceptions reach the
            // caller instead of producing null.
            return null;
        }
        return rXML;
    }

    public RANLPOutput fromXML(String str) {
        RANLPOutput anlpOutput = null;
        try {
            // If the XML holds some other allowed type, the cast throws, the catch logs the input
            // and the method returns null.
            anlpOutput = (RANLPOutput) xStream.fromXML(str);
        } catch (Exception e) {
            instance = null;
            e.printStackTrace();
            Log.e(TAG, "Error xStream.fromXML():"+str);
        }
        return anlpOutput;
    }
}
