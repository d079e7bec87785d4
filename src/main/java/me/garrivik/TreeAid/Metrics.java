package me.garrivik.TreeAid;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.bukkit.plugin.java.JavaPlugin;

// Reports the plugin's use (its name, its version and the players online) to the stats address
// given by the JVM setting treeaid.metrics.url
public class Metrics {

	private final JavaPlugin plugin;

	private final URL url;

	// Without the setting, or with a malformed address, there is nothing to report to
	public Metrics(JavaPlugin plugin) throws IOException {
		String address = System.getProperty("treeaid.metrics.url");
		if (address == null) {
			throw new IOException("treeaid.metrics.url is not set");
		}
		this.plugin = plugin;
		url = new URL(address);
	}

	// Report at once, then every 30 minutes; a failed report waits for the next run
	public void start() {
		plugin.getServer().getScheduler().scheduleAsyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				try {
					post();
				} catch (IOException e) {
				}
			}
		}, 0L, 30L * 60L * 20L);
	}

	// Send one report by HTTP POST
	void post() throws IOException {
		String data = "name=" + URLEncoder.encode(plugin.getDescription().getName(), "UTF-8") + "&version="
				+ URLEncoder.encode(plugin.getDescription().getVersion(), "UTF-8") + "&players="
				+ plugin.getServer().getOnlinePlayers().size();
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(data.getBytes("UTF-8"));
		out.close();
		connection.getResponseCode();
		connection.disconnect();
	}
}
