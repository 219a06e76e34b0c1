/*
 * Base for responses that add no fields beyond HttpResponse; the other result classes extend it to
 * add their own.
 */
package com.melvidex.everyenjoy.model;

import com.melvidex.everyenjoy.httpcallback.HttpResponse;

public class EmptyResult extends HttpResponse{
}
