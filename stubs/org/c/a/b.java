// Stand-in for the SOAP client library the app was built with: the exception for a reply that is not well-formed XML.
package org.c.a;

public class b extends Exception {
	public b(String message) {
		super(message);
	}
}
