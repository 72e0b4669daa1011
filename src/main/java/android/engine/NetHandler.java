package android.engine;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the maker's web service over HttpURLConnection. Callers run it off the UI thread; every
 * failure gives null (or false).
 */
public class NetHandler
{
	Context context;

	public NetHandler(Context context)
	{
		this.context = context;
	}

	public String getDataFrmUrl(String url)
	{
		try
		{
			byte[] data = read(open(url));
			return new String(data, "UTF-8");
		}
		catch (Exception e)
		{
			System.out.println("NetHandler: " + url + " " + e);
			return null;
		}
	}

	/**
	 * POSTs the feedback as form fields to the url (which carries the email) and returns the answer.
	 */
	public String postFeedBackData(String url, String desc, String sub, String appName, String os,
			String model, String country, String version)
	{
		try
		{
			String form = "desc=" + URLEncoder.encode(desc, "UTF-8") + "&sub=" + URLEncoder.encode(sub, "UTF-8")
					+ "&app=" + URLEncoder.encode(appName, "UTF-8") + "&os=" + URLEncoder.encode(os, "UTF-8")
					+ "&model=" + URLEncoder.encode(model, "UTF-8") + "&country=" + URLEncoder.encode(country, "UTF-8")
					+ "&version=" + URLEncoder.encode(version, "UTF-8");
			HttpURLConnection connection = open(url);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			return new String(read(connection), "UTF-8");
		}
		catch (Exception e)
		{
			System.out.println("NetHandler: " + url + " " + e);
			return null;
		}
	}

	/**
	 * Saves what the url gives into the file (the update's apk, the full-screen ad's image).
	 */
	public boolean saveDataFrmUrl(String url, File file)
	{
		try
		{
			byte[] data = read(open(url));
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
			return true;
		}
		catch (Exception e)
		{
			System.out.println("NetHandler: " + url + " " + e);
			return false;
		}
	}

	HttpURLConnection open(String url) throws Exception
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		return connection;
	}

	byte[] read(HttpURLConnection connection) throws Exception
	{
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}
}
