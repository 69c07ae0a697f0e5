// Plain stand-in for the chart library the app was built with: how the bars of several series are placed.
package org.achartengine.a;

public enum c {
	DEFAULT
}
