/*
 * Public mutable fields with no methods, read and written directly by callers; the strings start
 * null and propertyID starts 0 until something assigns them.
 */
package com.garvodex;

public class Constant {
	public int propertyID;

	public String id,user_sid, sid, mdefault, type, caption, name,
			listing_type_sid, propertySID, user, Search_id, cat, company_name,
			country_name, status, username, province, email, zipcode,
			JobRequirements, Location_City, Location_Address,
			emptype, Job_id, activation_date,
			emptype1, value, Title, Location, Occupations, JobType,
			JobCategory, Salary, Website, SalaryType, CompanyName, PhoneNumber,
			Email, JobDescription, Code, City, State, Country, Name, Address,
			State_Name, WebSite, provinceid, EmploymentType, ContactName,
			jobid;

}
