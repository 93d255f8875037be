/*
 * Queues image downloads and caches bitmaps through one shared instance. downloadImage queues an
 * unseen URL and starts a GetImagesTask if none is running; getNextUrl hands entries out in order
 * and cancels the task once the queue is empty. setImage stores a bitmap in an LRU memory cache
 * and as a JPEG file; getImage reads memory first, then disk.
 */
package com.obvemex.android.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.util.LruCache;

import com.obvemex.android.entity.ArticleType;
import com.obvemex.android.task.GetImagesTask;
import com.obvemex.android.util.PreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class DownloadImageController {

	private static DownloadImageController instance;

	/**
	 * Set only while a task runs and cleared when the queue drains or downloads are cancelled, so
	 * the next downloadImage starts a fresh task.
	 */
	private GetImagesTask getImagesTask;
	private List<ImageDownload> urls = new ArrayList<>();
	private LruCache<String, Bitmap> mMemoryCache;

	public class ImageDownload {
		String url;
		ArticleType type;

		public ImageDownload(String url, ArticleType type) {
			this.url = url;
			this.type = type;
		}

		public String getUrl() {
			return url;
		}

		public ArticleType getType() {
			return type;
		}

		/**
		 * Two entries are equal when their URLs match, whatever their type; an entry with a null
		 * URL equals only itself.
		 */
		@Override
		public boolean equals(Object o) {
			boolean equals = false;
			if (this == o) {
				equals = true;
			} else if (o instanceof ImageDownload) {
				if (url != null) {
					ImageDownload that = (ImageDownload) o;
					equals = url.equals(that.url);
				}
			}

			return equals;
		}

		@Override
		public int hashCode() {
			return url.hashCode();
		}
	}

	static File imagesDir = new File(Environment.getExternalStorageDirectory(), ".wapatv");

	private DownloadImageController() {
		// Get max available VM memory, exceeding this amount will throw an
		// OutOfMemory exception. Stored in kilobytes as LruCache takes an
		// int in its constructor.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 8;
		// Capacity and entry sizes are both in kilobytes: with a 64 MB heap limit, maxMemory is
		// 65536 and the cache holds up to 8192 KB of bitmaps.
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// The cache size will be measured in kilobytes rather than
				// number of items.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public static DownloadImageController getInstance() {
		if (DownloadImageController.instance == null) {
			DownloadImageController.instance = new DownloadImageController();
		}
		return DownloadImageController.instance;
	}

	/**
	 * A URL already waiting is ignored even with another type; one already handed out by
	 * getNextUrl can be queued again.
	 */
	public void downloadImage(Context context, String url, ArticleType type) {
		ImageDownload imageDownload = new ImageDownload(url, type);
		if (!urls.contains(imageDownload)) {
			urls.add(imageDownload);
			if (getImagesTask == null) {
				getImagesTask = new GetImagesTask(context);
				getImagesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	public ImageDownload getNextUrl() {
		ImageDownload url = null;
		if (urls.size() > 0) {
			url = urls.remove(0);
		} else if (getImagesTask != null) {
			getImagesTask.cancel(true);
			getImagesTask = null;
		}
		return url;
	}

	public void setImage(String url, Bitmap image) {
		mMemoryCache.put(url, image);
		saveImageOnDisk(url, image);
	}

	/**
	 * Disk hits are returned without being added to the memory cache, and any exception yields
	 * null.
	 */
	public Bitmap getImage(String url) {
		Bitmap bitmap = null;
		try {
			bitmap = mMemoryCache.get(url);
			if (bitmap == null) {
				bitmap = readImageFromDisk(url);
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

	public void cancelDownloads() {
		urls.clear();
		if (getImagesTask != null) {
			getImagesTask.cancel(true);
			getImagesTask = null;
		}
	}

	public void deleteImagesFolder() {
		try {
			FileUtils.deleteDirectory(imagesDir);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void saveImageOnDisk(String url, Bitmap image) {
		// mkdirs returns true only when it creates the folder, so the preference is updated only
		// when the folder is newly made.
		if (imagesDir.mkdirs()) {
			PreferencesUtil.getInstance(null).setLastDeleteImageFolder();
		}
		// Files are named by the last path segment of the URL, so two URLs ending in the same name
		// share one file.
		String fileName = FilenameUtils.getName(url);
		File file = new File(imagesDir, fileName);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			image.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(out);
		}
	}

	private Bitmap readImageFromDisk(String url) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Disk reads decode at reduced resolution, so a bitmap read back is smaller than the
			// one that was saved.
			options.inSampleSize = 5;
			String name = FilenameUtils.getName(url);
			bitmap = BitmapFactory.decodeFile(imagesDir + "/" + name, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
