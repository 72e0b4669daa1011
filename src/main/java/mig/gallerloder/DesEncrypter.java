package mig.gallerloder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesEncrypter {
	Cipher ecipher;
	Cipher dcipher;
	SecretKeySpec secretKey;

	public DesEncrypter() {
		IvParameterSpec ivspec = new IvParameterSpec(new byte[] { (byte) 0x8E,
				0x12, 0x39, (byte) 0x9C, 0x07, 0x72, 0x6F, 0x5A, (byte) 0x8E,
				0x12, 0x39, (byte) 0x9C, 0x07, 0x72, 0x6F, 0x5A });
		try {
			ecipher = Cipher
					.getInstance("AES/CBC/PKCS5Padding");
			dcipher = Cipher
					.getInstance("AES/CBC/PKCS5Padding"); 

			generateKey();

			ecipher.init(Cipher.ENCRYPT_MODE, secretKey, ivspec);
			dcipher.init(Cipher.DECRYPT_MODE, secretKey, ivspec);
		} catch (InvalidAlgorithmParameterException
				| NoSuchPaddingException | NoSuchAlgorithmException
				| InvalidKeyException e) {

		}
	}

	public void generateKey() {
		try {
			byte[] keyStart = "KEY_SEED_PLACEHOLDER".getBytes();
			// The key is derived from the seed itself: a seeded SHA1PRNG ignores the seed where the
			// platform's SHA1PRNG is OpenSSL's, giving each instance its own key.
			byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(keyStart), 16);
			secretKey = new SecretKeySpec(key, "AES");
		} catch (Exception e) {
		}
	}

	public boolean encryptFile(String orignalpath, String newpath) {
		try {

			// Here you read the cleartext.
			File f1 = new File(orignalpath);
			InputStream in = new FileInputStream(f1);

			// This stream write the encrypted text. This stream will be wrapped
			// by another stream.
			File f2 = new File(newpath);
			OutputStream out = new FileOutputStream(f2);
			byte buf[] = new byte[1024];
			// Bytes written to out will be encrypted
			OutputStream out1 = new CipherOutputStream(out, ecipher);

			System.out.println("decrypted out = " + out1);

			// Read in the cleartext bytes and write to out to encrypt

			int numRead = 0;
			while ((numRead = in.read(buf)) >= 0) {
				out1.write(buf, 0, numRead);
			}
			in.close();
			System.out.println("DesEncrypter.encrypt()");
			out1.close();
			return true;
		} catch (IOException e) {

			e.printStackTrace();
		}
		return false;
	}
	public boolean unHide(String orignalpath,OutputStream out) {
		try {

			// Here you read the encrypted file.
			File f1 = new File(orignalpath);
			InputStream in = new FileInputStream(f1);

			byte buf[] = new byte[1024];
			// Bytes read from in1 will be decrypted
			InputStream in1 = new CipherInputStream(in, dcipher);

			// Read the decrypted bytes and write them to out

			int numRead = 0;
			while ((numRead = in1.read(buf)) >= 0) {
				out.write(buf, 0, numRead);
			}
			in1.close();
			out.flush();
			out.close();
			System.out.println("DesEncrypter.decrypt()");
			return true;
		}catch(Exception e)
		{

		}
		return false;
	}

	public void decryptFile(String orignalpath, String newpath) {
		try {

			// Here you read the encrypted file.
			File f1 = new File(orignalpath);
			InputStream in = new FileInputStream(f1);

			File f2 = new File(newpath);
			OutputStream out = new FileOutputStream(f2);
			byte buf[] = new byte[1024];

			System.out.println("2 initial in = " + in + " and out = " + out);

			// Bytes read from in1 will be decrypted
			InputStream in1 = new CipherInputStream(in, dcipher);

			// Read the decrypted bytes and write them to out

			int numRead = 0;
			while ((numRead = in1.read(buf)) >= 0) {
				out.write(buf, 0, numRead);
			}
			in1.close();
			out.flush();
			out.close();
			System.out.println("DesEncrypter.decrypt()");
		} catch (IOException e) {

		}
	}
	public void decryptThumb(String orignalpath, String newpath) {
		try {

			// Here you read the encrypted file.
			File f1 = new File(orignalpath);
			InputStream in = new FileInputStream(f1);

			File f2 = new File(newpath);
			OutputStream out = new FileOutputStream(f2);
			byte buf[] = new byte[1024];

			System.out.println("2 initial in = " + in + " and out = " + out);

			// Bytes read from in1 will be decrypted
			InputStream in1 = new CipherInputStream(in, dcipher);

			// Read the decrypted bytes and write them to out

			int numRead = 0;
			while ((numRead = in1.read(buf)) >= 0) {
				out.write(buf, 0, numRead);
			}
			in1.close();
			out.flush();
			out.close();
			System.out.println("DesEncrypter.decrypt()");
		} catch (IOException e) {

		}
	}


	
	public void moveFile(String orignalpath, String newpath)
	{
			System.out.println("MainMenu.handleFile()");
			File f = new File(orignalpath);
			System.out.println("f = " + f);
			File f2 = new File(newpath);
			System.out.println("f2 = " + f2);
			boolean result = f.renameTo(f2);
			System.out.println("result = " + result);
			// encrypted in place through a second file, which then takes its name
			encripytPassword(newpath, newpath + ".tmp");
	}

	
	public void decryptFile(InputStream in, OutputStream out) {
		try {

			byte buf[] = new byte[1024];

			System.out.println("2 initial in = " + in + " and out = " + out);

			// Bytes read from in1 will be decrypted
			InputStream in1 = new CipherInputStream(in, dcipher);

			// Read the decrypted bytes and write them to out

			int numRead = 0;
			while ((numRead = in1.read(buf)) >= 0) {
				out.write(buf, 0, numRead);
			}
			out.flush();
			out.close();
			System.out.println("DesEncrypter.decrypt()");
		} catch (IOException e) {
			

		}
	}

	public String encryptString1(String str) {
		try {
			// Encode the string into bytes using utf-8
			byte[] utf8 = str.getBytes("UTF8");

			// Encrypt
			byte[] enc = ecipher.doFinal(utf8);

			return new String(enc, "ISO-8859-1");
		}

		catch (BadPaddingException | IllegalBlockSizeException
				| UnsupportedEncodingException e) {
		}
		return null;
	}

	public String decryptString1(String str) {
		try {
			byte[] dec = dcipher.doFinal(str.getBytes("ISO-8859-1"));
			return new String(dec, "UTF8");
		}

		catch (BadPaddingException | IllegalBlockSizeException
				| UnsupportedEncodingException e) {
		}
		return null;
	}
	
	
	public String encryptString2(String strtoencrypt)
	{
		System.out.println("String to encrypt = "+strtoencrypt);
		char strChars[] = strtoencrypt.toCharArray();
		char capAlfabats[] = {'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};
		char smlAlfabats[] = {'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z'};
		for(int i = 0;i < strChars.length;i++)
		{
			for(int j = 0;j < capAlfabats.length;j++)
			{
				if(strChars[i] == capAlfabats[j])
				{
					if((j+3) < capAlfabats.length)
					{
						strChars[i] = capAlfabats[j+3];
					}
					else if(j == 23)
					{
						strChars[i] = capAlfabats[0];
					}
					else if(j == 24)
					{
						strChars[i] = capAlfabats[1];
					}
					else if(j == 25)
					{
						strChars[i] = capAlfabats[2];
					}
					break;
				}
				else if(strChars[i] == smlAlfabats[j])
				{
					if((j-3) >= 0)
					{
						strChars[i] = smlAlfabats[j-3];
					}
					else if(j == 2)
					{
						strChars[i] = smlAlfabats[25];
					}
					else if(j == 1)
					{
						strChars[i] = smlAlfabats[24];
					}
					else if(j == 0)
					{
						strChars[i] = smlAlfabats[23];
					}
					break;
				}
			}
		}
		System.out.println("encrypted result = "+new String(strChars));
		return new String(strChars);
	}
	public String decryptString2(String strtodecrypt)
	{
		System.out.println("String to decrypt = "+strtodecrypt);
		char strChars[] = strtodecrypt.toCharArray();
		char capAlfabats[] = {'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};
		char smlAlfabats[] = {'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z'};
		for(int i = 0;i < strChars.length;i++)
		{
			for(int j = 0;j < capAlfabats.length;j++)
			{
				if(strChars[i] == capAlfabats[j])
				{
					if((j-3) >= 0)
					{
						strChars[i] = capAlfabats[j-3];
					}
					else if(j == 2)
					{
						strChars[i] = capAlfabats[25];
					}
					else if(j == 1)
					{
						strChars[i] = capAlfabats[24];
					}
					else if(j == 0)
					{
						strChars[i] = capAlfabats[23];
					}
					break;
				}
				else if(strChars[i] == smlAlfabats[j])
				{
					if((j+3) < smlAlfabats.length)
					{
						strChars[i] = smlAlfabats[j+3];
					}
					else if(j == 23)
					{
						strChars[i] = smlAlfabats[0];
					}
					else if(j == 24)
					{
						strChars[i] = smlAlfabats[1];
					}
					else if(j == 25)
					{
						strChars[i] = smlAlfabats[2];
					}
					break;
				}
			}
		}
		System.out.println("decrypted result = "+new String(strChars));
		return new String(strChars);
	}

	public boolean copyFile(String newpath, OutputStream out) {
		try {

			// Here you read the cleartext.
			File f1 = new File(newpath);
			FileInputStream in = new FileInputStream(f1);

			byte buffer[] = new byte[in.available()];

			// Fill the buffer until it is full or the file ends
			int offset = 0;
			int numRead;
			while (offset < buffer.length
					&& (numRead = in.read(buffer, offset, buffer.length - offset)) != -1)
				offset += numRead;
			out.write(buffer, 0, offset);
			out.flush();
			out.close();
			in.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean copyFileToHiddenpath(String newpath, String finalpath) {
		try {
			// Here you read the cleartext.
			File f1 = new File(newpath);
			FileInputStream in = new FileInputStream(f1);
			File f2 = new File(finalpath);
			FileOutputStream out = new FileOutputStream(f2);

			byte buffer[] = new byte[in.available()];

			// Fill the buffer until it is full or the file ends
			int offset = 0;
			int numRead;
			while (offset < buffer.length
					&& (numRead = in.read(buffer, offset, buffer.length - offset)) != -1)
				offset += numRead;
			out.write(buffer, 0, offset);
			out.flush();
			out.close();
			in.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	public boolean encripytPassword(String orignalpath, String newpath)
	{
		try {

			// Here you read the cleartext.
			File f1 = new File(orignalpath);
			InputStream in = new FileInputStream(f1);

			// This stream write the encrypted text. This stream will be wrapped
			// by another stream.
			File f2 = new File(newpath);
			OutputStream out = new FileOutputStream(f2);
			byte buf[] = new byte[1024];
			// Bytes written to out will be encrypted
			OutputStream out1 = new CipherOutputStream(out, ecipher);

			System.out.println("decrypted out = " + out1);

			// Read in the cleartext bytes and write to out to encrypt

			int numRead = 0;
			while ((numRead = in.read(buf)) >= 0) {
				out1.write(buf, 0, numRead);
			}
			in.close();
			System.out.println("DesEncrypter.encrypt()");
			out1.close();
			f1.delete();
			f2.renameTo(new File(orignalpath));
			return true;
		} catch (IOException e) {

			e.printStackTrace();
		}
		return false;
	}
	
	public void decryptPassword(String orignalpath, String newpath)
	{
		try {

			// Here you read the encrypted file.
			File f1 = new File(orignalpath);
			InputStream in = new FileInputStream(f1);

			File f2 = new File(newpath);
			OutputStream out = new FileOutputStream(f2);
			byte buf[] = new byte[1024];

			System.out.println("2 initial in = " + in + " and out = " + out);

			// Bytes read from in1 will be decrypted
			InputStream in1 = new CipherInputStream(in, dcipher);

			// Read the decrypted bytes and write them to out

			int numRead = 0;
			while ((numRead = in1.read(buf)) >= 0) {
				out.write(buf, 0, numRead);
			}
			in1.close();
			out.flush();
			out.close();
			f1.delete();
			f2.renameTo(new File(orignalpath));
		} catch (IOException e) {
			
		}
	}

}
