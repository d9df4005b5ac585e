package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The banner in the record store: one record of its link and image data, fetched from the
 * server that the JAD's Image-URL names.
 */
public final class ImageStore {

	private static final String STORE_NAME = "banner";
	private static final String URL_PROPERTY = "Image-URL";
	private static final String LINK_HEADER = "X-Banner-Link";

	private ImageStore() {
	}

	/**
	 * The stored banner, or null where none is stored.
	 */
	public static byte[] load(MIDlet midlet) {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			try {
				return store.getNumRecords() == 0 ? null : store.getRecord(1);
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			return null;
		}
	}

	/**
	 * Replaces the stored banner with the server's where it answers 200, keeps it otherwise, then
	 * calls the listener.
	 */
	public static void refresh(MIDlet midlet, ExitListener listener) {
		String url = midlet.getAppProperty(URL_PROPERTY);
		if (url != null) {
			try {
				HttpConnection connection = (HttpConnection) Connector.open(url);
				try {
					if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						DataOutputStream out = new DataOutputStream(bytes);
						String link = connection.getHeaderField(LINK_HEADER);
						out.writeUTF(link == null ? "" : link);
						InputStream in = connection.openInputStream();
						byte[] buffer = new byte[1024];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
						in.close();
						save(bytes.toByteArray());
					}
				} finally {
					connection.close();
				}
			} catch (IOException e) {
			} catch (RecordStoreException e) {
			}
		}
		listener.onExit();
	}

	private static void save(byte[] data) throws RecordStoreException {
		RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
		try {
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} finally {
			store.closeRecordStore();
		}
	}

}
