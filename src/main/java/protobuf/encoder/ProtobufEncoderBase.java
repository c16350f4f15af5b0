/*
 * Abstract Configurator base whose only content is a shared ProtobufExtension built with argument
 * 2.
 */
package protobuf.encoder;

import config.Configurator;
import encoders.ProtobufExtension;

public abstract class ProtobufEncoderBase implements Configurator {
    public static final ProtobufExtension defaultExtension = new ProtobufExtension(2);
}
