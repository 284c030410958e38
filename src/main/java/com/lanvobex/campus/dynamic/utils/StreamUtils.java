/*
 * Drains an InputStream into a String in 1024-byte chunks, decoding with the platform default
 * charset.
 */
package com.lanvobex.campus.dynamic.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamUtils {

	public static String streamToString(InputStream inputStream) {
		String jsonString = "";
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();// 字节数组输出流
			byte[] buffer = new byte[1024];
			int temp;
			while ((temp = inputStream.read(buffer)) != -1) {
				bos.write(buffer, 0, temp);// 将输入流写入到字节数组中
				bos.flush();
			}
			// 字节转化为字符串
			jsonString = bos.toString();
			bos.close();
			return jsonString;
		} catch (Exception e) {
			// A failed read is only logged and returns an empty string; the input stream is never
			// closed here.
			e.printStackTrace();
		}
		return jsonString;
	}
}
