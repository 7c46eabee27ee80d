/*
 * Declares random-access positioning alongside the standard DataInput reading methods.
 */
package org.dorlevik.io;

import java.io.DataInput;
import java.io.IOException;

public interface SeekableDataInput extends DataInput {
	void seek(long pos) throws IOException;
	long getFilePointer() throws IOException;
}
