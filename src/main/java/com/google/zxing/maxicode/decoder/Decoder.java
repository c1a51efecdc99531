/*
 * Collects a run of codewords from a byte array into an int block, passes the block and its
 * error-correction count to the ReedSolomonDecoder built in the constructor, then writes only the
 * data positions back into the same bytes. Mode 0 takes the whole run; a nonzero mode takes every
 * other byte, so each call handles one interleaved half.
 */
package com.google.zxing.maxicode.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class Decoder {

  public final com.google.zxing.common.reedsolomon.ReedSolomonDecoder a_4;

  public Decoder() {
    a_4 = new com.google.zxing.common.reedsolomon.ReedSolomonDecoder(com.google.zxing.common.reedsolomon.GenericGF.o);
  }

  public final void a(byte[] codewords, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
    int[] codewordsInts = new int[(dataCodewords + ecCodewords) / (mode == 0 ? 1 : 2)];
    int divisor = mode == 0 ? 1 : 2;
    for (int i = 0; i < dataCodewords + ecCodewords; i++) {
      // Mode 1 keeps even positions and mode 2 odd ones; for example, 10 data and 20
      // error-correction bytes in mode 1 fill a 15-entry array from positions 0, 2 … 28 and pass
      // 10 as the error-correction count.
      if (mode != 0 && i % 2 != (mode - 1)) {
        // Skip every other byte when we're doing a separate ECC
        continue;
      }
      codewordsInts[i / divisor] = codewords[i + start] & 0xFF;
    }
    try {
      a_4.a(codewordsInts, ecCodewords / divisor);
    } catch (ReedSolomonException ignored) {
      throw ChecksumException.a();
    }
    // Copy back into array of bytes -- only need to worry about the bytes that were data
    // We don't care about errors in the error-correction codewords
    for (int i = 0; i < dataCodewords; i++) {
      if (mode != 0 && i % 2 != (mode - 1)) {
        continue;
      }
      codewords[i + start] = (byte) codewordsInts[i / divisor];
    }
  }
}
