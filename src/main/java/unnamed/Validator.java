package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Static checks; a failing check leaves its reason in message.
 */
public final class Validator
{
    public Validator(){}
  /**
     * Splitter function to split the input
     * string with the delimiters specified.
     * @param str the string to be split.
     * @param delimiters the delimiters.
     * @return String[] the String array after
     *  splitting the input string.
     */
    public static String[] splitTokens(String str, String delimiters)
    {
        // Empty tokens between adjacent delimiters are kept, and a trailing whitespace-only token
        // is dropped: "a,,b" with "," gives ["a","","b"], while "a, " gives ["a"].
        StringBuffer sb = new StringBuffer();
        Vector v = new Vector();
        char[] chars = str.toCharArray();
        for(int i=0;i<chars.length;i++)
        {
            if(delimiters.indexOf(chars[i]) != -1)
            {
                v.addElement(sb.toString());

                sb.setLength(0);
            }
            else
                sb.append(chars[i]);
        }
        if(sb.toString().trim().length()>0)
            v.addElement(sb.toString());
        String[] temp = new String[v.size()];
        for(int i=0;i<temp.length;i++)
        {
            temp[i] = (String)v.elementAt(i);
        }
        return temp;
    }
    
    
   /**
    * Shared by all checks; overwritten by each failure and never cleared on success.
    */
   static public String message = "";
    /**
     * This function will validate the expiry date
     * in the input string in the Credit Card Form.
     * @param expiry the string expiry
     * @return boolean returns true if correct
     * otherwise false.
     */
    public static boolean isValidExpiry(String expiry)
    {
        boolean isValid = true;
        try
        {
            int currentYear = 0;
            int currentMonth = 0;
            int currentDate = 0;
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            currentYear = now.get(Calendar.YEAR);
            currentMonth = now.get(Calendar.MONTH) + 1;
            currentDate = now.get(Calendar.DAY_OF_MONTH);
            String currentMonthString = null;
            if (currentMonth < 10)
                currentMonthString = "0" + currentMonth;
            else
                currentMonthString = "" + currentMonth;
            String currentYearString = String.valueOf(currentYear);
            // The last two digits of the four-digit year.
            int currentYearShort =Integer.parseInt(currentYearString.substring(2,4));

           // Expects MMYY, e.g. "0930" is month 09, year 30.
           if(expiry.length() == 4)
           {
               String month = expiry.substring(0, 2);
               String year = expiry.substring(2, 4);
               int monthchar = 0;

               for (int i = 0; i < month.length()&&isValid==true; i++)
               {
					char c = month.charAt(i);
					if (c > '9' || c < '0')
					{
						 message = "Please enter a valid Month. First 2 characters should be in MM format only.";
						 isValid = false;
						 break;
					}
					else
					{
						// Parses the whole month, so a non-digit in the second position throws
						// here; the catch below then returns false.
						if(Integer.parseInt(month)>12)
						{
							message = "Please enter a valid Month. Month should not be greater than 12.";
                    		isValid = false;
                            break;
						}
						else if(Integer.parseInt(month)<0||Integer.parseInt(month)==0)
                        {
                        	message = "Please enter a valid Month. Month should not be less than 01.";
                    		isValid = false;
                            break;
                        }
                        monthchar = 2;
                    }

                }
                // The year is checked only after the month passed.
                if(monthchar == 2)
                {
					for (int j = 0; j < year.length()&&isValid==true; j++)
					{
						char c1 = year.charAt(j);
						if (c1 > '9' || c1 < '0')
						{
							message = "Please enter a valid Year. Last 2 characters should be in YY format only";
                    		isValid = false;
                            break;
						}
						else
						{
							if(Integer.parseInt(year)<currentYearShort)
                            {
                            	message = "Please enter a valid Year, Year should not be less than " + currentYearShort + ".";
                    			isValid = false;
                            	break;
                            }
                            else if(Integer.parseInt(month)< Integer.parseInt(currentMonthString)&&Integer.parseInt(year)==currentYearShort)
							{
								message = "Expiry month should not be less than from current month.";
								isValid = false;
								break;
							}
							else
							isValid = true;
						}
					}
				}
          }
          else
          {
          	message = "Please enter a valid expiry date!";
          	System.out.println("Message = " + message);
			isValid = false;
         }
      }
      catch (Exception ex) {
			ex.printStackTrace();
			isValid = false;

		}
		System.out.println("Message = " + message);
      return isValid;
   }

 	/**
     * This function will validate the mobile number
     * in the input string.
     * @param mobile the string the mobile number
     * @return boolean returns true if correct
     * otherwise false.
     */
    public static boolean isValidMobile(String mobile)
    {
        int mobilechar = 0;
        boolean isValid =true;
        int mobileLength = 0;

        try
		  {
	        mobileLength = mobile.length();
	        // Valid only if all 10 characters are digits.
	        if(mobileLength == 10)
	        {

		        for (int j = 0; j < mobile.length(); j++)
				{
					char c = mobile.charAt(j);
					if (c > '9' || c < '0')
					{
	                	continue;
					}
					mobilechar++;
				}

				if(mobilechar<10)
				{
					message="Mobile Number should be numeric only.";
					isValid =false;
				}
				else if(mobilechar==10)
				{
					isValid = true;
				}
			}
			else
			{
				message="Mobile Number should be numeric & of 10 digits ";
				isValid =false;
			}
		   }
		  catch(Exception e)
		  {
			e.printStackTrace();
		  }

       return isValid;
    }
	
    /**
     * This function will validate the Amount
     * in the input string.
     * @param Amounts the string Amount
     * @return boolean returns true if correct
     * otherwise false.
     */
    public static boolean isValidAmount(String Amounts)
    {
        int Amountchar = 0;
        boolean isValid =true;
        int AmountLength = 0;

        try
		  {
	        AmountLength = Amounts.length();
	        // Up to five characters must all be digits; longer input fails.
	        if(AmountLength <= 5)
	        {

		        for (int j = 0; j < Amounts.length(); j++)
				{
					char c = Amounts.charAt(j);
					if (c > '9' || c < '0')
					{
	                	continue;
					}
					Amountchar++;
				}

				if(Amountchar<AmountLength)
				{
					message="Amount should be numeric only.";
					System.out.println("Message = " + message);
					isValid =false;
				}
				else if(Amountchar==AmountLength)
				{
					isValid = true;
				}
			}
			else if(AmountLength>5)
			{
				message="Amount should be numeric & of less than 5 digits ";
				System.out.println("Message = " + message);
				isValid =false;
			}
		   }
		  catch(Exception e)
		  {
			e.printStackTrace();
		  }

       return isValid;
    }
 /**
     * This function will validate the CVV number
     * in the input string.
     * @param cvv the string cvv
     * @return boolean returns true if correct
     * otherwise false.
     */
    public static boolean isValidCvv(String cvv)
    {
        int cvvchar = 0;
        boolean isValid =true;
        int cvvLength = 0;

        try
		  {
	        cvvLength = cvv.length();
	        // Exactly three digits.
	        if(cvvLength == 3)
	        {

		        for (int j = 0; j < cvv.length(); j++)
				{
					char c = cvv.charAt(j);
					if (c > '9' || c < '0')
					{
	                	continue;
					}
					cvvchar++;
				}

	           if(cvvchar<3)
	           {
					message="CVV should be numeric only.";
					System.out.println("Message = " + message);
					isValid =false;
			   }
				else if(cvvchar==3)
				{
					isValid = true;
				}
			}
			else
			{
				message="CVV should be numeric & of 3 digits ";
				System.out.println("Message = " + message);
				isValid =false;
			}
		   }
		  catch(Exception e)
		  {
			e.printStackTrace();
		  }

       return isValid;
    }

    /**
     * This function will validate the expiry date digits
     * in the input string in the Credit Card Form.
     * @param expiryDate the string expiry
     * @return boolean returns true if correct
     * otherwise false.
     */
    public static boolean isValidExpiryDigits(String expiryDate)
    {
        int expChar = 0;
        boolean isValid =true;
        int expiryLength = 0;

        try
		  {
	        expiryLength = expiryDate.length();
	        // A four-character value containing any non-digit fails.
	        if(expiryLength == 4)
	        {

		        for (int j = 0; j < expiryDate.length(); j++)
				{
					char c = expiryDate.charAt(j);
					if (c > '9' || c < '0')
					{
	                	continue;
					}
					expChar++;
				}

	           if(expChar<4)
	           {
					message="Expiry Date should be numeric only.";
					System.out.println("Message = " + message);
					isValid =false;
			   }
				else if(expChar==3)
				{
					isValid = true;
				}
			}
			else
			{
				message="Expiry Date should be numeric & of 4 digits ";
				System.out.println("Message = " + message);
				isValid =false;
			}
		   }
		  catch(Exception e)
		  {
			e.printStackTrace();
		  }

       return isValid;
    }
 /**
     * This function will validate the card number
     * in the input string.
     * @param cardNum the string card number
     * @return boolean returns true if correct
     * otherwise false.
     */
     public static boolean isValidCardNumber(String cardNum)
    {
        int cardChar = 0;
        boolean isValid =true;
        int cardLength = 0;

        try
		  {
	        cardLength = cardNum.length();
	        // Checks only length and digits; the Luhn check is the separate isLuhnValid.
	        if(cardLength == 16)
	        {

		        for (int j = 0; j < cardNum.length(); j++)
				{
					char c = cardNum.charAt(j);
					if (c > '9' || c < '0')
					{
	                	continue;
					}
					cardChar++;
				}

	           if(cardChar<16)
	           {
					message="Card Number should be numeric only.";
					System.out.println("Message = " + message);
					isValid =false;
			   }
				else if(cardChar==16)
				{
					isValid = true;
				}
			}
			else
			{
				message="Card Number should be numeric & of 16 digits ";
				System.out.println("Message = " + message);
				isValid =false;
			}
		   }
		  catch(Exception e)
		  {
			e.printStackTrace();
		  }

       return isValid;
    }
   /**
     * This function will validate the SubscriberId number
     * in the input string.
     * @param SubscriberId the string id
     * @return boolean returns true if correct
     * otherwise false.
     */
    public static boolean isValidSubscriberId(String SubscriberId)
    {
        int idchar = 0;
        boolean isValid =true;
        int idLength = 0;

        try
		  {
	        idLength = SubscriberId.length();
	        // Exactly ten digits.
	        if(idLength == 10)
	        {

		        for (int j = 0; j < SubscriberId.length(); j++)
				{
					char c = SubscriberId.charAt(j);
					if (c > '9' || c < '0')
					{
	                	continue;
					}
					idchar++;
				}

	           if(idchar<10)
	           {
					message="Subscriber Id should be numeric only.";
					isValid =false;
			   }
				else if(idchar==10)
				{
					isValid = true;
				}
			}
			else
			{
				message="Subscriber Id should be numeric & of 10 digits ";
				isValid =false;
			}
		   }
		  catch(Exception e)
		  {
			e.printStackTrace();
		  }

       return isValid;
    }
   /**
     * This function will validate the email id
     * in the input string.
     * @param email the string email
     * @return boolean returns true if correct
     * otherwise false.
     */
    public static boolean isValidEmail(String email)
    {
        boolean isValid =true;
        // One '@' after at least one character, then a '.' with characters on both sides, and no
        // spaces: "a@b.in" passes, "a@b" and "@b.in" fail.
        int at = email.indexOf('@');
        int dot = email.lastIndexOf('.');
        if(at < 1 || at != email.lastIndexOf('@') || dot < at + 2 || dot == email.length() - 1 || email.indexOf(' ') >= 0)
        {
			message="Please enter a valid Email Id!";
			isValid =false;
        }
       return isValid;
    }
   /**
     * This function will validate the password
     * in the input string.
     * @param password the string password
     * @return boolean returns true if correct
     * otherwise false.
     */
    public static boolean isValidPassword(String password)
    {
        boolean isValid =true;
        // From 4 to 15 characters.
        if(password.length() < 4 || password.length() > 15)
        {
			message="Password should be between 4 to 15 characters";
			isValid =false;
        }
       return isValid;
    }
  /**
     * This function will check the number in the
     * input string with the Luhn checksum.
     * @param num_str the string of digits
     * @return boolean returns true if correct
     * otherwise false.
     */
    public static boolean isLuhnValid(String num_str)
    {
        int sum = 0;
        // Walks from the rightmost digit and doubles every second one, reducing doubled values
        // over 9 by 9. "79927398713" sums to 70, so it passes. A non-digit throws
        // NumberFormatException.
        int pos = num_str.length();
        boolean second = false;
        while(--pos >= 0)
        {
        	int n = Integer.parseInt(num_str.substring(pos,pos+1));
        	// A left shift by one doubles n.
        	int r = second ? n<<1 : n;
        	second = !second;
        	sum += r>9 ? r-9 : r;
        }

        if((sum % 10) == 0)
        	return true;
        else
        	return false;
    }
        /**
     * Utility function to wrap the text to
     * fixed number of pixels.
     * @param text the text.
     * @param font the font used to measure the text
     * @param width the width
     * @return String array of the lines
     * after splitting the string.
     */
    public static String[] wrapText(String text, Font font, int width)
    {
        // Greedy wrap by pixel width; a single word wider than width is placed alone on its line.
        Vector vector = new Vector();
        StringBuffer buffer = new StringBuffer();
        int start = 0;
        int ind = text.indexOf(' ');
        if(ind == -1)
            ind = text.length();
        int lineWidth = 0;
        int spaceWidth = font.stringWidth(" ");
        while(ind != -1)
        {
            String s=text.substring(start, ind);
            int len = font.stringWidth(s);

            // A word that is exactly ">" forces a line break. ind then jumps three characters
            // ahead, so those characters are skipped rather than wrapped.
            if(s.equals(">")){
		       s = text.substring(start+1, ind);
                       ind +=3;
                       vector.addElement(buffer.toString());
                       buffer.delete(0,buffer.length()); // For clearing the buffer
                       buffer.setLength(0);
                       lineWidth = 0;
                   }
                   lineWidth += len;
            if(buffer.length()>0)
                lineWidth += spaceWidth;
            // The non-empty check stops an overlong first word from producing an empty line.
            if(buffer.length() > 0 && lineWidth > width)
            {
                vector.addElement(buffer.toString());
                buffer.setLength(0);
                buffer.append(s);
                lineWidth = len;
            }
            else
            {
                if(buffer.length()>0)
                   buffer.append(' ');
                buffer.append(s);
            }
            // The last word ends at text.length(), or past it after a ">" jump; searching on would
            // never end the loop.
            if(ind>=text.length())
                break;
            start = ind + 1;
            ind = text.indexOf(' ', start);
            if(ind == -1){
                ind = text.length();
            }
        }
        if(buffer.length()>0)
            vector.addElement(buffer.toString());
        String result[] = new String[vector.size()];
        vector.copyInto(result);
        return result;
    }
   public static String currentTimestamp() 
	{
		// Milliseconds since the epoch as a decimal string.
		String currentTimestamp = System.currentTimeMillis() + "";
		
		return currentTimestamp;
	
	}
}
