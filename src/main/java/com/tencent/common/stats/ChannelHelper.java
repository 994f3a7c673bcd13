/*
 * Finds the install channel name from app assets. The raw CHANNEL value in channel.ini is looked
 * up as a key in channel_mapping.ini, which is read as UTF-8. The mapped name is used if present;
 * if it is missing or empty, an error is logged and the raw value is used instead, or "default"
 * when that is empty too.
 */
package com.tencent.common.stats;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.tencent.common.log.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class ChannelHelper
{
	public static String getChannel(Context context)
	{
		String oriChannel = null;
		String mappingChannel = null;
		AssetManager assetManager = context.getAssets();

		//1.读取channel ini 文件
		InputStream inputStreamCI = null;
		try
		{
			inputStreamCI = assetManager.open("channel.ini");
			Properties channelProperties = new Properties();
			channelProperties.load(inputStreamCI);
			String rawChannel = channelProperties.getProperty("CHANNEL");
			oriChannel = rawChannel;
		} catch (Exception ex)
		{
			ex.printStackTrace();
		} finally
		{
			closeQuietly(inputStreamCI);
		}

		//2.映射下文件
		InputStreamReader reader = null;
		try
		{
			InputStream inputStreamCM = assetManager.open("channel_mapping.ini");
			reader = new InputStreamReader(inputStreamCM, "UTF-8");
			Properties channelMapping = new Properties();
			channelMapping.load(reader);
			// Without a raw channel the mapping file is still loaded but not consulted.
			if (oriChannel != null)
			{
				String mappingName = channelMapping.getProperty(oriChannel);
				mappingChannel = mappingName;
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
		} finally
		{
			closeQuietly(reader);
		}

		String channelName = mappingChannel;
		if(TextUtils.isEmpty(channelName))
		{
			Logger.e("ChannelHelper",  "Channel error:" + oriChannel + "-" + mappingChannel);
			// Example: CHANNEL=abc with no abc key in the mapping returns abc.
			channelName = TextUtils.isEmpty(oriChannel) ? "default" : oriChannel;
		}
		return channelName;
	}

	/**
	 * Closes the stream if it is non-null, printing any IOException instead of throwing it.
	 */
	private static void closeQuietly(Closeable closeable)
	{
		try
		{
			if (closeable != null)
			{
				closeable.close();
			}
		} catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
}
