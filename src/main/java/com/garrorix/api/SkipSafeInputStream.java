package com.garrorix.api;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// When the wrapped stream skips nothing, a single byte is read instead,
// so skipping only stops early at the end of the stream.
final class SkipSafeInputStream extends FilterInputStream {
	public SkipSafeInputStream(InputStream in) {
		super(in);
	}

	@Override
	public final long skip(long pos) throws IOException {
		long counter = 0;
		while (counter < pos) {
			long skip = in.skip(pos - counter);
			if (skip == 0) {
				skip = 1;
				if (read() < 0) {
					break;
				}
			}
			counter += skip;
		}
		return counter;
	}
}
