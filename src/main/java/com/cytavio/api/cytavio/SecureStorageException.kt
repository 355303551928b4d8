/*
 * Exception with no message or cause, told apart only by its type.
 */
package com.cytavio.api.cytavio

class SecureStorageException : Exception()
