/*
 * Posts a device serial number and five score strings to a server as a form, then logs the reply.
 * testLog gets the serial from getDeviceSerialNumber, builds the form fields, and sends them with
 * a blocking HttpClient call. It returns the serial, read once more, whether or not the post
 * succeeded.
 */
package org.cocos2dx.cpp;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class Test1 {
	/**
	 * Returns null if reading the field throws, so callers get null rather than an exception.
	 */
	private static String getDeviceSerialNumber(){
		String serialNumber = null;

        try {
            // Build.SERIAL is read reflectively
            serialNumber = (String) Build.class.getField("SERIAL").get(null);
        }
        catch (Exception ignored) {
        }

        return serialNumber;
	}
	
	static String testLog(String bEasy, String bNormal, String bHard, String bMarriage, String bMama){
		String serNum = getDeviceSerialNumber();
		// charAt(0) throws when the serial is null or empty. This sits outside the try, so the
		// exception leaves testLog before any request is made.
		char firstChar = serNum.charAt(0);
		
		// The "scores.url" system property, when set, replaces the default endpoint.
		String url = System.getProperty("scores.url", "http://scores.example/RegistSerial.aspx");
		HttpClient http = new DefaultHttpClient();
		
		try {
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			 
			nameValuePairs.add(new BasicNameValuePair("serial", getDeviceSerialNumber()));
			
			nameValuePairs.add(new BasicNameValuePair("sEasy", bEasy));
			nameValuePairs.add(new BasicNameValuePair("sNormal", bNormal));
			nameValuePairs.add(new BasicNameValuePair("sHard", bHard));
			nameValuePairs.add(new BasicNameValuePair("sMarriage", bMarriage));
			nameValuePairs.add(new BasicNameValuePair("sMama", bMama));

			HttpParams params = http.getParams();

			int nTimeOut = 5000;
			// The same 5000 ms limit applies to connecting and to waiting for response data.
			HttpConnectionParams.setConnectionTimeout(params, nTimeOut); // 접속시도에 대한 타임아웃
			HttpConnectionParams.setSoTimeout(params, nTimeOut);

			HttpPost httpPost = new HttpPost(url);
			// Values are percent-encoded from their EUC-KR bytes, so the server must decode them
			// with that charset.
			UrlEncodedFormEntity entityRequest = new UrlEncodedFormEntity(
					nameValuePairs, "EUC-KR");

			httpPost.setEntity(entityRequest);

			HttpResponse responsePost = http.execute(httpPost);

			// 서버로부터 받은 response를 String 형태로 받아서 로그에 남긴다.
			Log.d("=========", EntityUtils.toString(responsePost.getEntity()));
		} catch (Exception e) {
			// Failures are only printed; the method still returns normally.
			e.printStackTrace();
		} finally {
			// Runs on success and failure alike, releasing the connections of the client created
			// for this call.
			http.getConnectionManager().shutdown();
		}
        return getDeviceSerialNumber();
	}
}
