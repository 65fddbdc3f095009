package com.cynetor.picsolve.api;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The body stream of a multipart upload; writeLine ends each line with CRLF.
 */
final class MultipartOutputStream extends DataOutputStream {

	final PhotoUploadTask task;

	MultipartOutputStream(PhotoUploadTask task, OutputStream out) {
		super(out);
		this.task = task;
	}

	void writeLine(String line) throws IOException {
		writeBytes(line + "\r\n");
	}
}
