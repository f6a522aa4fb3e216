/*
 * Defines two file-private string constants, neither referenced within this file.
 */
package vmax.com.emplogin.fragments

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
