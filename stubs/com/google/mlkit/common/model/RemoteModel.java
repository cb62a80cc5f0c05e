/*
 * Stand-in for ML Kit's downloadable model (com.google.mlkit; ML Kit is not served by the registry).
 * See RemoteModelManager.java in this package.
 */
package com.google.mlkit.common.model;

public abstract class RemoteModel {
}
