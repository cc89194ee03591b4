/*
 * Lazily loads channel identifiers from the channel.xml asset and key/value settings from the
 * config.xml asset. Each getter checks a sentinel value, or an empty map, and loads on first use.
 * The getters are synchronized, so loading runs under the instance lock. Both loaders share one
 * path: readAsset, then decodeXmlText, then a DOM parse of the result. Any failure is logged and
 * leaves the defaults in place, so a later getter call tries the load again.
 */
package net.draroren.android.base.config;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import net.draroren.android.base.log.CallerTracer;
import net.youmi.android.libs.common.coder.TextCoder;
import org.apache.http.util.EncodingUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ChannelConfig
{
	private final String configFileName = "config.xml";

	private final String channelFileName = "channel.xml";

	private Map settings;

	private Context context;

	private String channel;

	private String subChannel;

	private String channelName;

	private static ChannelConfig instance;

	/**
	 * Not synchronized; the first caller's context is the one the shared instance keeps for
	 * reading assets.
	 */
	public static ChannelConfig getInstance(Context context)
	{
		if (instance == null)
			instance = new ChannelConfig(context);
		return instance;
	}

	public ChannelConfig(Context context)
	{
		// These sentinels are what the getters compare against; if channel.xml itself holds "-1"
		// as the channel, every getChannel call parses the file again.
		channel = "-1";
		subChannel = "-1";
		channelName = "DefaultChannelName";

		this.context = context;
		settings = new HashMap();
	}

	public synchronized Map getSettings()
	{
		// An empty map counts as not yet loaded, so a config.xml with no usable child elements is
		// re-read and re-parsed on every call.
		if (settings.isEmpty())
			loadSettings();
		return settings;
	}

	public synchronized String getChannel()
	{
		// One load fills channel, subchannel and channelname together, so the other two getters
		// usually find their values already set.
		if (channel.equals("-1"))
			loadChannelConfig();
		CallerTracer.info("ymfxsdk_", ChannelConfig.class, "Channel:" + channel);
		return channel;
	}

	public synchronized String getSubChannel()
	{
		if (subChannel.equals("-1"))
			loadChannelConfig();
		CallerTracer.info("ymfxsdk_", ChannelConfig.class, "SubChannel:" + subChannel);

		return subChannel;
	}

	public synchronized String getChannelName()
	{
		if (channelName.equals("DefaultChannelName"))
			loadChannelConfig();
		CallerTracer.info("ymfxsdk_", ChannelConfig.class, "ChannelName:" + channelName);

		return channelName;
	}

	private void loadChannelConfig()
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Refuse DOCTYPE declarations; parsers without support for the feature are used as they are
		try
		{
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (Throwable e)
		{
		}

		InputStream config = null;
		try
		{
			String xmlText = readAsset(channelFileName);
			xmlText = decodeXmlText(xmlText);

			config = new ByteArrayInputStream(xmlText.getBytes("UTF-8"));

			Document doc = dbf.newDocumentBuilder().parse(config);
			// Only the direct children of the first channelconfig element are read; if that
			// element is missing, item(0) is null and the resulting exception is caught and
			// logged.
			NodeList channelNodes = ((Element) doc.getDocumentElement().getElementsByTagName("channelconfig").item(0))
					.getChildNodes();
			for (int i = 0; i < channelNodes.getLength(); i++)
			{
				Node node = channelNodes.item(i);
				if (node.getNodeType() != Node.ELEMENT_NODE)
					continue;
				String tagName = node.getNodeName();
				// An empty element has no first child, so this throws and stops the loop; fields
				// assigned from earlier children keep their new values.
				String tagText = node.getFirstChild().getNodeValue();

				if (tagName.equals("channel"))
					channel = tagText;
				if (tagName.equals("subchannel"))
					subChannel = tagText;
				if (tagName.equals("channelname"))
					channelName = tagText;
			}
		} catch (Throwable e)
		{
			CallerTracer.error("ymfxsdk_", this, e.getMessage());
		}

	}

	private void loadSettings()
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Refuse DOCTYPE declarations; parsers without support for the feature are used as they are
		try
		{
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (Throwable e)
		{
		}

		InputStream config = null;
		try
		{
			String xmlText = readAsset(configFileName);
			xmlText = decodeXmlText(xmlText);

			config = new ByteArrayInputStream(xmlText.getBytes("UTF-8"));
			Document doc = dbf.newDocumentBuilder().parse(config);
			NodeList sdkNodes = ((Element) doc.getDocumentElement().getElementsByTagName("channelsdk").item(0))
					.getChildNodes();

			for (int i = 0; i < sdkNodes.getLength(); i++)
			{
				Node node = sdkNodes.item(i);
				if (node.getNodeType() != Node.ELEMENT_NODE)
					continue;
				String tagName = node.getNodeName();
				String tagText = node.getFirstChild().getNodeValue();
				// If a tag name appears twice, the later element's text replaces the earlier one.
				settings.put(tagName, tagText);
			}
		} catch (Throwable e)
		{
			CallerTracer.error("ymfxsdk_", this, e.getMessage());
		}
	}

	private String readAsset(String fileName)
	{
		InputStream in = null;
		String ret = null;
		try
		{
			in = context.getAssets().open(fileName);
			// The buffer is sized from available() and filled by a single read before UTF-8
			// decoding; any error is logged and null is returned.
			int size = in.available();

			byte[] buffer = new byte[size];

			in.read(buffer);
			ret = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Throwable e)
		{
			CallerTracer.error("ymfxsdk_", this, e.getMessage());
		} finally
		{
			if (in != null)
				try
				{
					in.close();
				} catch (Throwable e)
				{
					CallerTracer.error("ymfxsdk_", this, e.getMessage());
				}
		}

		return ret;
	}

	private String decodeXmlText(String encodeStr)
	{
		// A null result here makes the caller's getBytes throw, and that exception is caught and
		// logged by the loader.
		if (TextUtils.isEmpty(encodeStr))
			return null;

		try
		{
			encodeStr = URLDecoder.decode(encodeStr, "UTF-8");

			// Text shorter than 6 characters after URL decoding is returned without the swap or
			// TextCoder.
			if (encodeStr.length() < 6)
				return encodeStr;

			// For a length of 10, offset is 10 % 3 + 3 = 4 and (10 - 4) / 3 = 2 groups are swapped
			// (0↔2, 3↔5), leaving the last 4 characters untouched; for a length of 9, offset is 3
			// and the last 3 stay untouched.
			int offset = encodeStr.length() % 3 + 3;

			// swap the first and third character of each group of three
			char[] cs = encodeStr.toCharArray();
			for (int i = 0; i < (encodeStr.length() - offset) / 3; i++)
			{
				char c = cs[(i * 3)];
				cs[(i * 3)] = cs[(i * 3 + 2)];
				cs[(i * 3 + 2)] = c;
			}

			// The unswapped text goes through TextCoder.decode, and its output is what the loaders
			// parse as XML.
			return TextCoder.decode(String.valueOf(cs));
		} catch (Throwable e)
		{

			CallerTracer.error("ymfxsdk_", this, e.getMessage());
		}
		return null;
	}
}
