/*
 * Generic container pairing a content value with a mutable name and an integer type fixed at
 * construction; content and name start null.
 */
package org.uma.model;

public class ContentHolder<TContent>
{
	private String name;
	private TContent content;
	private int count = 0;
	private int type;

	public ContentHolder(int type)
	{
		this.type = type;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public int getType()
	{
		return type;
	}

	public TContent getContent()
	{
		return content;
	}

	public void setContent(TContent content)
	{
		this.content = content;
	}
}
