/*
 * Encodes a ClientMetrics object by writing its metrics value into the encoder context under the
 * single field clientMetrics.
 */
package app.core;

import java.io.IOException;

public final class ClientMetricsEncoder implements ObjectEncoder {
	public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

	public static final FieldDescriptor CLIENT_METRICS_DESCRIPTOR =
			FieldDescriptor.of("clientMetrics");

	@Override
	public void encode(Object object, Object objectEncoderContext) throws IOException {
		// Both casts throw ClassCastException when given any other types.
		ClientMetrics target = (ClientMetrics) object;
		ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
		context.add(CLIENT_METRICS_DESCRIPTOR, target.getMetrics());
	}
}
