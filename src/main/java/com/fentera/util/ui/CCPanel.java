/*
 * The Component subtype created for "CCPanel" nodes; it adds no behavior.
 */
package com.fentera.util.ui;

public class CCPanel extends Component {
	public CCPanel(String name) {
		super(name);
	}
}
