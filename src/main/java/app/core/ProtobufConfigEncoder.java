/*
 * Firebase ObjectEncoder that writes a ConfigData as four named fields. The static block first
 * builds one FieldDescriptor per field, passing the numbers 1 to 4 with DEFAULT integer encoding,
 * and only then creates the singleton. encode adds the object's header, items, criteria and title
 * under those descriptors, in that order.
 */
package app.core;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class ProtobufConfigEncoder implements ObjectEncoder {
    public static final ProtobufConfigEncoder INSTANCE;
    public static final FieldDescriptor appNamespaceDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor windowDescriptor;

    static {
        // Each descriptor gets its own map with a single entry, keyed by the annotation's
        // annotationType().
        Annotation protobuf = new com.google.firebase.encoders.proto.a(1, Protobuf.IntEncoding.DEFAULT);
        HashMap hashMap = new HashMap();
        hashMap.put(protobuf.annotationType(), protobuf);
        windowDescriptor = new FieldDescriptor("window", DescriptorProperties.from(hashMap), null);
        Annotation annotation1 = new com.google.firebase.encoders.proto.a(2, Protobuf.IntEncoding.DEFAULT);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(annotation1.annotationType(), annotation1);
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", DescriptorProperties.from(hashMap2), null);
        Annotation annotation2 = new com.google.firebase.encoders.proto.a(3, Protobuf.IntEncoding.DEFAULT);
        HashMap hashMap3 = new HashMap();
        hashMap3.put(annotation2.annotationType(), annotation2);
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", DescriptorProperties.from(hashMap3), null);
        Annotation annotation3 = new com.google.firebase.encoders.proto.a(4, Protobuf.IntEncoding.DEFAULT);
        HashMap hashMap4 = new HashMap();
        hashMap4.put(annotation3.annotationType(), annotation3);
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", DescriptorProperties.from(hashMap4), null);
        // INSTANCE is assigned last, after all four descriptors exist.
        INSTANCE = new ProtobufConfigEncoder();
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // obj must be a ConfigData and obj2 an ObjectEncoderContext; any other types throw
        // ClassCastException.
        ConfigData clientMetrics = (ConfigData) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // header goes under window, items under logSourceMetrics, criteria under globalMetrics and
        // title under appNamespace.
        objectEncoderContext.add(windowDescriptor, clientMetrics.header);
        objectEncoderContext.add(logSourceMetricsDescriptor, clientMetrics.items);
        objectEncoderContext.add(globalMetricsDescriptor, clientMetrics.criteria);
        objectEncoderContext.add(appNamespaceDescriptor, clientMetrics.title);
    }
}
