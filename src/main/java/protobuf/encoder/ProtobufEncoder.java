/*
 * Writes objects in protocol buffer wire format to the blob stream. encodeObject picks a path from
 * the value's run-time type, and each field's Protobuf annotation supplies the tag and the integer
 * encoding. encodeNested encodes a nested value twice: once into a ByteCountingStream, with blob
 * swapped out, to learn its length, and again for real after the length prefix. Value encoders
 * write through the single shared valueContext, which is reset before each use.
 */
package protobuf.encoder;

import data.field.EncodingException;
import data.field.FieldDescriptor;
import data.field.ObjectEncoder;
import data.field.ObjectWriter;
import data.field.ValueEncoder;
import data.field.ValueEncoderBase;
import encoders.ProtobufExtension;
import proto.ProtoEnum;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufEncoder implements ObjectWriter {
   public static final Charset UTF_8 = Charset.forName("UTF-8");
   public static final FieldDescriptor KEY_FIELD;
   public static final FieldDescriptor VALUE_FIELD;
   public static final ProtobufExtension MAP_ENTRY_ENCODER;
   public final HashMap objectEncoders;
   public final HashMap valueEncoders;
   public OutputStream blob;
   public final ProtobufValueContext valueContext = new ProtobufValueContext(this);
   public final ObjectEncoder fallbackEncoder;

   static {
      ProtobufAnnotation keyAnnotation = new ProtobufAnnotation(1);
      HashMap properties = new HashMap();
      properties.put(Protobuf.class, keyAnnotation);
      // Each descriptor gets an unmodifiable copy of its property map, so later changes to
      // properties cannot reach it.
      KEY_FIELD = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap(properties)));
      ProtobufAnnotation valueAnnotation = new ProtobufAnnotation(2);
      properties = new HashMap();
      properties.put(Protobuf.class, valueAnnotation);
      VALUE_FIELD = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap(properties)));
      MAP_ENTRY_ENCODER = new ProtobufExtension(1);
   }

   public ProtobufEncoder(ByteArrayOutputStream output, HashMap objectEncoders, HashMap valueEncoders, ObjectEncoder fallbackEncoder) {
      this.blob = output;
      this.objectEncoders = objectEncoders;
      this.valueEncoders = valueEncoders;
      this.fallbackEncoder = fallbackEncoder;
   }

   /**
    * Fields without a Protobuf property fail with EncodingException rather than being skipped.
    */
   public static int getTag(FieldDescriptor field) {
      Annotation annotation = (Annotation)field.properties.get(Protobuf.class);
      if (annotation != null) {
         return ((Protobuf)annotation).tag();
      } else {
         throw new EncodingException("Field has no @Protobuf config");
      }
   }

   public final void encodeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
      // With skipDefault, 0.0 is skipped, and so is -0.0 because it compares equal to 0.0; NaN is
      // still written.
      if (!skipDefault || value != 0.0D) {
         // The key is the field number shifted left three bits with the wire type in the low bits;
         // type 1 marks a fixed 64-bit value, written as 8 little-endian bytes.
         this.writeVarint32(getTag(field) << 3 | 1);
         this.blob.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
      }
   }

   public final void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
      if (skipDefault && value == 0) {
         return;
      }
      Annotation annotation = (Annotation)field.properties.get(Protobuf.class);
      if (annotation != null) {
         IntEncoding encoding = ((Protobuf)annotation).intEncoding();
         // Ordinal 0 writes a plain varint, 1 a zigzag varint and 2 a fixed 4-byte value with wire
         // type 5; any other ordinal writes nothing.
         int ordinal = encoding.ordinal();
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal == 2) {
                  this.writeVarint32(((Protobuf)annotation).tag() << 3 | 5);
                  this.blob.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
               }
            } else {
               // zigzag encoding
               this.writeVarint32(((Protobuf)annotation).tag() << 3);
               // Zigzag maps small magnitudes to small codes: 0 gives 0, -1 gives 1, 1 gives 2 and
               // -2 gives 3.
               this.writeVarint32(value << 1 ^ value >> 31);
            }
         } else {
            this.writeVarint32(((Protobuf)annotation).tag() << 3);
            // A negative int comes out of writeVarint32 as five bytes because the unsigned shift
            // walks all 32 bits, so -1 becomes FF FF FF FF 0F.
            this.writeVarint32(value);
         }
      } else {
         throw new EncodingException("Field has no @Protobuf config");
      }
   }

   /**
    * Works like encodeInt for 64-bit values, except that the fixed form is 8 bytes with wire type
    * 1 and zigzag uses the 63-bit sign shift.
    */
   public final void encodeLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
      if (!skipDefault || value != 0L) {
         Annotation annotation = (Annotation)field.properties.get(Protobuf.class);
         if (annotation != null) {
            IntEncoding encoding = ((Protobuf)annotation).intEncoding();
            int ordinal = encoding.ordinal();
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal == 2) {
                     this.writeVarint32(((Protobuf)annotation).tag() << 3 | 1);
                     this.blob.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                  }
               } else {
                  // zigzag encoding
                  this.writeVarint32(((Protobuf)annotation).tag() << 3);
                  this.writeVarint64(value >> 63 ^ value << 1);
               }
            } else {
               this.writeVarint32(((Protobuf)annotation).tag() << 3);
               this.writeVarint64(value);
            }
         } else {
            throw new EncodingException("Field has no @Protobuf config");
         }
      }
   }

   public final void encodeObject(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
      // A null value writes nothing, whatever skipDefault says.
      if (value != null) {
         if (value instanceof CharSequence) {
            CharSequence sequence = (CharSequence)value;
            // Emptiness is judged by character count, while the length prefix is the UTF-8 byte
            // count, so "é" counts as one char but two bytes.
            if (skipDefault && sequence.length() == 0) {
               return;
            }
            this.writeVarint32(getTag(field) << 3 | 2);
            byte[] bytes = sequence.toString().getBytes(UTF_8);
            this.writeVarint32(bytes.length);
            this.blob.write(bytes);
         } else if (value instanceof Collection) {
            Iterator items = ((Collection)value).iterator();

            while(items.hasNext()) {
               // Elements are written as repeated fields under the same tag with skipDefault
               // false, so zeros and empty strings inside a collection are kept.
               this.encodeObject(field, items.next(), false);
            }
         } else if (value instanceof Map) {
            Iterator entries = ((Map)value).entrySet().iterator();

            while(entries.hasNext()) {
               // Each map entry is written as a nested message through MAP_ENTRY_ENCODER, with
               // skipDefault false as well.
               this.encodeNested(MAP_ENTRY_ENCODER, field, entries.next(), false);
            }
         } else if (value instanceof Double) {
            this.encodeDouble(field, ((Double)value).doubleValue(), skipDefault);
         } else if (value instanceof Float) {
            float floatValue = ((Float)value).floatValue();
            if (!skipDefault || floatValue != 0.0F) {
               this.writeVarint32(getTag(field) << 3 | 5);
               this.blob.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
         } else if (value instanceof Number) {
            // Double and Float are handled above, so only other Number types such as Integer,
            // Long, Short and Byte are widened to long here.
            this.encodeLong(field, ((Number)value).longValue(), skipDefault);
         } else if (value instanceof Boolean) {
            this.encodeInt(field, (Boolean)value ? 1 : 0, skipDefault);
         } else if (value instanceof byte[]) {
            byte[] bytes = (byte[])value;
            if (!skipDefault || bytes.length != 0) {
               this.writeVarint32(getTag(field) << 3 | 2);
               this.writeVarint32(bytes.length);
               this.blob.write(bytes);
            }
         } else {
            // Encoders are looked up by exact run-time class, so a subclass does not pick up an
            // encoder registered for its parent.
            ObjectEncoder objectEncoder = (ObjectEncoder)this.objectEncoders.get(value.getClass());
            if (objectEncoder != null) {
               this.encodeNested(objectEncoder, field, value, skipDefault);
            } else {
               ValueEncoderBase valueEncoder = (ValueEncoder)this.valueEncoders.get(value.getClass());
               if (valueEncoder != null) {
                  ProtobufValueContext context = this.valueContext;
                  // The shared context is reset before every call so the value encoder can write
                  // exactly one value for this field.
                  context.encoded = false;
                  context.field = field;
                  context.skipDefault = skipDefault;
                  valueEncoder.encode(value, context);
               } else if (value instanceof ProtoEnum) {
                  // Enums always pass skipDefault true, so a zero value or the first ordinal is
                  // left out even inside a collection.
                  this.encodeInt(field, ((ProtoEnum)value).value, true);
               } else if (value instanceof Enum) {
                  this.encodeInt(field, ((Enum)value).ordinal(), true);
               } else {
                  // Types with no registered encoder and no enum form go to fallbackEncoder as a
                  // nested message.
                  this.encodeNested(this.fallbackEncoder, field, value, skipDefault);
               }
            }
         }
      }
   }

   /**
    * The encoder must write the same bytes on both passes, or the length prefix will not match the
    * body that follows. Each nesting level repeats the inner work, so a value three encodeNested
    * calls deep is encoded eight times.
    */
   public final void encodeNested(ObjectEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
      // first pass only measures the size of the nested message
      ByteCountingStream counter = new ByteCountingStream();
      counter.byteCount = 0L;
      long size;
      try {
         OutputStream previous = this.blob;
         this.blob = counter;
         try {
            encoder.encode(value, this);
         } finally {
            // Restoring blob in finally keeps the real stream in place even when the measuring
            // pass throws.
            this.blob = previous;
         }
         size = counter.byteCount;
      } catch (Throwable error) {
         try {
            counter.close();
         } catch (Throwable closeError) {
            error.addSuppressed(closeError);
         }
         throw error;
      }

      counter.close();

      // With skipDefault, a nested value whose encoding is empty is left out entirely, tag
      // included.
      if (!skipDefault || size != 0L) {
         this.writeVarint32(getTag(field) << 3 | 2);
         this.writeVarint64(size);
         encoder.encode(value, this);
      }
   }

   public final void writeVarint32(int value) throws IOException {
      // Seven bits go into each byte, lowest group first, with the high bit set on every byte
      // except the last; 300 becomes AC 02.
      while((value & -128) != 0) {
         this.blob.write(value & 127 | 128);
         value >>>= 7;
      }

      this.blob.write(value & 127);
   }

   public final void writeVarint64(long value) throws IOException {
      // For negative values the unsigned shift ends the loop after at most ten bytes.
      while((-128L & value) != 0L) {
         this.blob.write((int)(value & 127L) | 128);
         value >>>= 7;
      }

      this.blob.write((int)value & 127);
   }

   @Override
   public final ObjectWriter add(FieldDescriptor field, Object value) throws IOException {
      this.encodeObject(field, value, true);
      return this;
   }

   @Override
   public final ObjectWriter addBoolean(FieldDescriptor field, boolean value) throws IOException {
      this.encodeInt(field, value ? 1 : 0, true);
      return this;
   }

   @Override
   public final ObjectWriter addDouble(FieldDescriptor field, double value) throws IOException {
      this.encodeDouble(field, value, true);
      return this;
   }

   @Override
   public final ObjectWriter addInt(FieldDescriptor field, int value) throws IOException {
      this.encodeInt(field, value, true);
      return this;
   }

   @Override
   public final ObjectWriter addLong(FieldDescriptor field, long value) throws IOException {
      this.encodeLong(field, value, true);
      return this;
   }
}
