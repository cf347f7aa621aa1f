package cn.mivarex.jkom.util;

import android.content.Context;

import cn.mivarex.jkom.app.JkomApplication;

import java.io.File;

/**
 * Manage all of the files used by the application
 * 
 */
public class FileManager {
	/**
	 * These folder names are resolved under the app's external files directory.
	 */
	private static final String mCommonFile = "cache-files";
	private static final String mApkFile = "cache-apks";
	private static final String mImageFile = "cache-images";
	private static final String mLogFile = "log";
	private File mRootFile;
	private Context mContext = null;
	private boolean isFileInitialize = false;
	private String providerName = "provider";

	/**
	 * Get the instance of the FileManager from the application.
	 * 
	 * @return The FileManager.
	 * @see cn.mivarex.jkom.app.JkomApplication
	 */
	public static FileManager getInstance() {
		return JkomApplication.getInstance().getFileManager();
	}

	/**
	 * Roots every folder at the app's external files directory. Callers normally reach the shared
	 * instance through getInstance.
	 */
	public FileManager(Context context) {
		mContext = context;
		initFiles();
	}

	private void initFiles() {
		// getExternalFilesDir returns null when external storage is unavailable. The root then
		// stays null, and the folder getters build paths relative to the working directory.
		mRootFile = mContext.getExternalFilesDir(null);
		if (mRootFile == null) {
			return;
		}
		if (!mRootFile.exists()) {
			// The flag turns true only when this call creates the root. If the root already exists
			// it stays false, so each guarded getter runs initFiles again.
			isFileInitialize = mRootFile.mkdirs();
		}
	}

	/**
	 * Get the common folder.
	 * 
	 * @return The common folder.
	 */
	public File getCommonFolder() {
		// Unlike the other folder getters, this one does not retry initFiles first.
		File file = new File(mRootFile, mCommonFile);
		if (!file.exists()) {
			// The result of mkdirs is ignored, so the returned folder may not exist.
			file.mkdirs();
		}
		return file;
	}

	/**
	 * Get the apk folder.
	 * 
	 * @return The apk folder.
	 */
	public File getApkFolder() {
		if (!isFileInitialize) {
			initFiles();
		}
		File file = new File(mRootFile, mApkFile);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * Get the image folder.
	 * 
	 * @return The image folder.
	 */
	public File getImageFolder() {
		if (!isFileInitialize) {
			initFiles();
		}
		File file = new File(mRootFile, mImageFile);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * Get the log folder.
	 * 
	 * @return The log folder.
	 */
	private String getLogFolder() {
		if (!isFileInitialize) {
			initFiles();
		}
		File file = new File(mRootFile, mLogFile);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Get a file with the given name inside the image folder.
	 * 
	 * @param fileName
	 *            The file's name.
	 * @return The file in the image folder.
	 */
	public File createImageFile(String fileName) {
		// Only builds the path; the image file itself is not created.
		File file = new File(getImageFolder(), fileName);
		return file;
	}

	public void setProviderName(String name) {
		providerName = name;
	}

	public String getProviderName() {
		return providerName;
	}


}
