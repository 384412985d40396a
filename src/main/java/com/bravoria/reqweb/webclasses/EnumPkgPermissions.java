package com.bravoria.reqweb.webclasses;

/**
 * Permission bits of a group on the elements a package holds, as the package
 * security page and Package.GetPermission/UpdatePermission use them. A value
 * with the inherit bit takes the permission of the parent package.
 */
public interface EnumPkgPermissions
{
	/**
	 * Each value is one bit, and values are combined with OR, e.g. 1 | 2 = 3 is read and update.
	 */
	int ePermissionRead = 1;
	int ePermissionUpdate = 2;
	int ePermissionCreate = 4;
	int ePermissionDelete = 8;
	int ePermissionInherit = 16;
}
