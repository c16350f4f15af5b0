/*
 * Output stream that discards all data and only totals the bytes written; ProtobufEncoder uses it
 * to measure nested messages before writing them.
 */
package protobuf.encoder;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
   public long byteCount;

   @Override
   public final void write(int b) {
      this.byteCount++;
   }

   @Override
   public final void write(byte[] bytes) {
      this.byteCount += (long)bytes.length;
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) {
      // The offset+length >= 0 test catches int overflow: offset 1 with length Integer.MAX_VALUE
      // wraps to a negative sum that would otherwise pass the upper-bound test.
      if (offset >= 0 && offset <= bytes.length && length >= 0 && offset + length <= bytes.length && offset + length >= 0) {
         this.byteCount += (long)length;
      } else {
         throw new IndexOutOfBoundsException();
      }
   }
}
