/*
 * Names ItemsSource under another type without adding any members.
 */
package app.core

interface DataSourceRef : ItemsSource
