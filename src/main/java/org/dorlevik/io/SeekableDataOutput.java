/*
 * Declares random-access positioning alongside the standard DataOutput writing methods.
 */
package org.dorlevik.io;

import java.io.DataOutput;
import java.io.IOException;

public interface SeekableDataOutput extends DataOutput {
	void seek(long pos) throws IOException;
	long getFilePointer() throws IOException;
}
