/*
 * Changes only how a Volley String request decodes its body: the bytes are always read as UTF-8.
 */
package pl.obmevik.codziennik.logic;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;

/**
 * A Volley String request whose answer is read as UTF-8 whatever the charset header says.
 */
public class StringUTF8Request extends StringRequest {

	public StringUTF8Request(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed = new String(response.data, Charset.forName("UTF-8"));
		// The cache headers are still parsed, so Volley caches the answer as the server's headers
		// allow.
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
}
