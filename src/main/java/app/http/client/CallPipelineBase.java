/*
 * Abstract subtype of RequestBody.Empty that adds no members of its own.
 */
package app.http.client;

import app.http.content.RequestBody;

public abstract class CallPipelineBase extends RequestBody.Empty {}
