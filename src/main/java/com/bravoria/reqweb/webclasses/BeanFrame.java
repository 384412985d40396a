/*
 * A bean that adds nothing to BeanTrace beyond its no-argument constructor.
 */
package com.bravoria.reqweb.webclasses;

public class BeanFrame extends BeanTrace
{
	public BeanFrame() { super(); }
}
