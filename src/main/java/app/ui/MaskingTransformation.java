/*
 * Password transformation that masks an input's text: getTransformation wraps the source in a
 * MaskedText whose length matches the source but whose charAt always returns the same circle
 * glyph.
 */
package app.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class MaskingTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {

        // A new wrapper is built on each call, and it reads the source on every access, so edits
        // to a mutable source show up without building it again.
        return new MaskedText(charSequence);
    }

    public final class MaskedText implements CharSequence {

        public final CharSequence source;

        public MaskedText(CharSequence charSequence) {

            this.source = charSequence;
        }

        @Override
        public final int length() {
            return this.source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return this.source.subSequence(start, end);
        }

        // Every character is shown as a large filled circle.
        @Override
        public final char charAt(int index) {
            return '\u2b24';
        }
    }
}
