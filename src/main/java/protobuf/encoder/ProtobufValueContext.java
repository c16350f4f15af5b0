/*
 * Single-value writer handed to ValueEncoder instances. Before each call, ProtobufEncoder sets
 * field and skipDefault and clears encoded. The first write then goes straight to the encoder, and
 * any second write during the same call throws EncodingException.
 */
package protobuf.encoder;

import data.field.EncodingException;
import data.field.FieldDescriptor;
import data.field.ValueWriter;

import java.io.IOException;

public final class ProtobufValueContext implements ValueWriter {
   public final ProtobufEncoder encoder;
   public boolean encoded;
   public boolean skipDefault;
   public FieldDescriptor field;

   public ProtobufValueContext(ProtobufEncoder encoder) {
      this.encoded = false;
      this.skipDefault = false;
      this.encoder = encoder;
   }

   @Override
   public final ValueWriter name(String value) throws IOException {
      if (!this.encoded) {
         this.encoded = true;
         FieldDescriptor field = this.field;
         boolean skipDefault = this.skipDefault;
         // The string goes through encodeObject, so it is written length-delimited and is skipped
         // when empty under skipDefault.
         this.encoder.encodeObject(field, value, skipDefault);
         return this;
      } else {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      }
   }

   @Override
   public final ValueWriter value(boolean value) throws IOException {
      if (!this.encoded) {
         this.encoded = true;
         FieldDescriptor field = this.field;
         boolean skipDefault = this.skipDefault;

         ProtobufEncoder encoder = this.encoder;

         // A boolean becomes the int 1 or 0 and follows the field's integer encoding.
         encoder.encodeInt(field, value ? 1 : 0, skipDefault);

         return this;
      } else {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      }
   }
}
