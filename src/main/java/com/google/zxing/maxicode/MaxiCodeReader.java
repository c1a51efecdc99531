/*
 * Reads a MaxiCode symbol from a binary image. It finds the box around all set pixels and samples
 * 33 rows of 30 modules, with every odd row shifted by half a module. It then packs the samples
 * into 144 six-bit codewords through the BitMatrixParser table and passes them to the Decoder. The
 * mode in the first codeword chooses the lengths for the second part and how the text is built,
 * and modes 2 and 3 put a postcode, country code and service class in front. Any set pixel outside
 * the symbol widens the box and shifts the sampling.
 */
package com.google.zxing.maxicode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.maxicode.decoder.Decoder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class MaxiCodeReader implements Reader {

  /**
   * One shared empty array, so every Result from this reader carries no result points.
   */
  public static final ResultPoint[] b_3 = new ResultPoint[0];
  public final Decoder a_4;

  public MaxiCodeReader() {
    this.a_4 = new Decoder();
  }

  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if a MaxiCode cannot be found
   * @throws FormatException if a MaxiCode cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public Result a(com.google.zxing.BinaryBitmap image, Map<DecodeHintType,?> hints) throws ChecksumException, FormatException, NotFoundException {

    BitMatrix bits = image.a();

    // step 1: Locate the rectangle enclosing all set bits
    int[] enclosingRectangle = null;
    // right and bottom start at -1 and move only when a set bit is found.
    int left=bits.n, right=-1, top=bits.o, bottom=-1;
    for (int y = 0; y < bits.o; y++)
    {
      for (int x = 0; x < bits.p; x++)
      {
        // Each int covers 32 pixel columns: word x starts at column x shifted left by 5, so bit b
        // inside it is column x*32+b.
        int theBits = bits.q[x + y*bits.p];
        if (theBits != 0)
        {
          if (y < top) top = y;
          if (y > bottom) bottom = y;
          // The word is only scanned when its first column could lie left of the current left.
          if ((x << 5) < left)
          {
            int pos = x << 5;
            // Finds the lowest set bit, since shifting left by 31-bit keeps bits 0 to bit. For
            // theBits 8 the loop stops at bit 3 and pos becomes x*32+3. The word is non-zero, so
            // the loop always ends.
            int bit=0;
            while ((theBits << (31-bit)) == 0) bit++;
            pos += bit;
            if (pos < left) left = pos;
          }
          if (((x << 5)+31) > right)
          {
            int pos = x << 5;
            // Finds the highest set bit by shifting right from bit 31 downward. For theBits 8 it
            // also stops at 3.
            int bit=31;
            while ((theBits >>> bit) == 0) bit--;
            pos += bit;
            if (pos > right) right = pos;
          }
        }
      }
    }
    if (right >= left && bottom >= top)
    {
      // Stored as left, top, width and height, so right 99 and left 10 give a width of 90.
      enclosingRectangle = new int[] {left, top, right-left+1, bottom-top+1};
    }
    // Null only when no set bit was found.
    if (enclosingRectangle == null) {
      throw NotFoundException.p;
    }

    int rectLeft = enclosingRectangle[0];
    int rectTop = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits into a 30 x 33 grid, one int per row
    int rowSize = (30 + 31) / 32;
    // rowSize is 1 because 30 columns fit in one int, so sampled holds one word per row and x/32
    // is always 0.
    int[] sampled = new int[rowSize * 33];
    for (int y = 0; y < 33; y++) {
      // Samples the middle of each of 33 equal bands: for height 66, row 0 reads pixel row 1, row
      // 1 reads row 3 and row 2 reads row 5.
      int iy = rectTop + (y * height + height / 2) / 33;
      for (int x = 0; x < 30; x++) {
        // Odd rows add half a module: for width 60, column 0 reads pixel 1 on even rows and pixel
        // 2 on odd rows.
        int ix = rectLeft + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
        if (bits.b(ix, iy)) {
          int offset = y * rowSize + x / 32;
          sampled[offset] |= 1 << (x & 0x1f);
        }
      }
    }

    // Collect the codewords, six bits each, using the bit number table
    byte[] codewords = new byte[144];
    for (int y = 0; y < 33; y++) {
      // For each grid position the table gives a bit number, or a negative value where the
      // position holds no codeword bit.
      int[] bitnrRow = com.google.zxing.maxicode.decoder.BitMatrixParser.a[y];
      for (int x = 0; x < 30; x++) {
        int bit = bitnrRow[x];
        if (bit >= 0 && ((sampled[y * rowSize + x / 32] >>> (x & 0x1f)) & 1) != 0) {
          // Bit number b goes to codeword b/6, most significant bit first, so b = 13 sets the
          // value 16 in codeword 2.
          codewords[bit / 6] |= (byte) (1 << (5 - bit % 6));
        }
      }
    }

    // Correct the primary message, then the secondary message depending on the mode
    a_4.a(codewords, 0, 10, 10, 0);
    // The mode is the low four bits of the first codeword. Only 2 to 5 are accepted, and any other
    // value throws FormatException.
    int mode = codewords[0] & 0x0F;
    byte[] datawords;
    if (mode != 2 && mode != 3 && mode != 4) {
      if (mode != 5) {
        throw FormatException.a();
      }
      // In both branches the two counts passed after 20 add up to 124, the number of codewords
      // after position 20: 68 plus 56 here, 84 plus 40 below.
      a_4.a(codewords, 20, 68, 56, 1);
      a_4.a(codewords, 20, 68, 56, 2);
      datawords = new byte[78];
    } else {
      a_4.a(codewords, 20, 84, 40, 1);
      a_4.a(codewords, 20, 84, 40, 2);
      datawords = new byte[94];
    }
    // datawords is the first 10 codewords followed by the 68 or 84 that start at position 20.
    // Codewords 10 to 19 are never copied.
    System.arraycopy(codewords, 0, datawords, 0, 10);
    System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);

    StringBuilder builder = new StringBuilder(144);
    if (mode != 2 && mode != 3) {
      if (mode != 4) {
        if (mode == 5) {
          builder.append(com.google.zxing.maxicode.decoder.DecodedBitStreamParser.b(datawords, 1, 77));
        }
      } else {
        builder.append(com.google.zxing.maxicode.decoder.DecodedBitStreamParser.b(datawords, 1, 93));
      }
    } else {
      // Modes 2 and 3 carry a postcode, a country code and a service class before the text
      String postcode;
      if (mode == 2) {
        // The 30 positions are passed as a byte array, and the int returned is formatted below
        // with leading zeros.
        int postcodeNumber = com.google.zxing.maxicode.decoder.DecodedBitStreamParser.a(datawords,
            new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17,
                18, 7, 8, 9, 10, 11, 12, 1, 2});
        // The second value is the substring end and so sets the zero-pad width, which must be 0 to
        // 10 or substring throws. With width 5 and value 1234 the postcode is 01234.
        postcode = new DecimalFormat("0000000000".substring(0, com.google.zxing.maxicode.decoder.DecodedBitStreamParser.a(datawords, new byte[]{39, 40, 41, 42, 31, 32})))
            .format(postcodeNumber);
      } else {
        char[] postcodeChars = new char[6];
        String[] sets = com.google.zxing.maxicode.decoder.DecodedBitStreamParser.a;
        // Each of the six values indexes sets[0], and a value past its length throws
        // StringIndexOutOfBoundsException.
        postcodeChars[0] = sets[0].charAt(com.google.zxing.maxicode.decoder.DecodedBitStreamParser.a(datawords, new byte[]{39, 40, 41, 42, 31, 32}));
        postcodeChars[1] = sets[0].charAt(com.google.zxing.maxicode.decoder.DecodedBitStreamParser.a(datawords, new byte[]{33, 34, 35, 36, 25, 26}));
        postcodeChars[2] = sets[0].charAt(com.google.zxing.maxicode.decoder.DecodedBitStreamParser.a(datawords, new byte[]{27, 28, 29, 30, 19, 20}));
        postcodeChars[3] = sets[0].charAt(com.google.zxing.maxicode.decoder.DecodedBitStreamParser.a(datawords, new byte[]{21, 22, 23, 24, 13, 14}));
        postcodeChars[4] = sets[0].charAt(com.google.zxing.maxicode.decoder.DecodedBitStreamParser.a(datawords, new byte[]{15, 16, 17, 18, 7, 8}));
        postcodeChars[5] = sets[0].charAt(com.google.zxing.maxicode.decoder.DecodedBitStreamParser.a(datawords, new byte[]{9, 10, 11, 12, 1, 2}));
        postcode = String.valueOf(postcodeChars);
      }
      // Three digits with leading zeros, so 4 becomes 004.
      NumberFormat threeDigits = new DecimalFormat("000");
      String countryCode = threeDigits.format(com.google.zxing.maxicode.decoder.DecodedBitStreamParser.a(datawords, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
      String serviceClass = threeDigits.format(com.google.zxing.maxicode.decoder.DecodedBitStreamParser.a(datawords, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
      builder.append(com.google.zxing.maxicode.decoder.DecodedBitStreamParser.b(datawords, 10, 84));
      if (builder.toString().startsWith("[)>\u001e01\u001d")) {
        builder.insert(9, postcode + "\u001d" + countryCode + "\u001d" + serviceClass + "\u001d");
      } else {
        builder.insert(0, postcode + "\u001d" + countryCode + "\u001d" + serviceClass + "\u001d");
      }
    }

    String result = builder.toString();
    // The mode is reported as the error correction level, for example "4".
    String ecLevel = String.valueOf(mode);
    Result decoderResult = new Result(result, datawords, b_3, com.google.zxing.BarcodeFormat.MAXICODE);
    if (ecLevel != null) {
      decoderResult.b(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return decoderResult;
  }

  @Override
  public void b() {
    // do nothing
  }
}
