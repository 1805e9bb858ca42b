/*
 * Stand-in for the Flurry analytics agent (com.flurry.android.FlurryAgent, obfuscated as
 * com.flurry.android.u in the game's build). Plain stand-in: it holds the calls the game and the
 * kept Flurry files x and y make (session start and end, events, timed views, error reports) and
 * records or sends nothing.
 */
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class u
{
	/**
	 * Set once the agent has been set up; read by x before it sets the agent up.
	 */
	boolean s;

	/**
	 * Starts an analytics session for the activity with the application's API key.
	 */
	public static void a(Context context, String apiKey)
	{
	}

	/**
	 * Ends the analytics session of the activity.
	 */
	public static void a(Context context)
	{
	}

	/**
	 * Reports an error: its id, message and the class it came from.
	 */
	public static void a(String errorId, String message, String errorClass)
	{
	}

	/**
	 * Logs an event; as called by the game, the start of a timed view.
	 */
	public static void b(String eventId)
	{
	}

	/**
	 * Logs an event with its parameters.
	 */
	public static void b(String eventId, Map<String, String> parameters)
	{
	}

	/**
	 * Ends the timed event of that name.
	 */
	public static void c(String eventId)
	{
	}

	/**
	 * Logs a plain event.
	 */
	public static void d(String eventId)
	{
	}

	/**
	 * Sets the agent up (called by x while s is false).
	 */
	static void access$300(u agent)
	{
	}

	/**
	 * Starts the session of the agent for the context (called by x).
	 */
	static void access$000(u agent, Context context, boolean flag)
	{
	}
}
