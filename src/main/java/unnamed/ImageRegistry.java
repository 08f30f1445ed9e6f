/*
 * Loads the PNG images that the screens draw from the application's /res resources. The static
 * getters create a new Image on each call and keep nothing. The instance getters, reached through
 * the singleton that getInstance creates on demand, load each image on first request and then keep
 * it in a field. Load failures are printed and leave null, so most getters can return null; the
 * Yes, No, Submit and SkipNow loaders throw instead. Several field pairs load the same file,
 * giving two separate Image objects.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ImageRegistry {

    /**
     * The single registry, created by the first getInstance call.
     */
    private static ImageRegistry instance = null;

    /**
     * Cache for the instance getters: each field stays null until its getter loads the file, and a
     * failed load leaves it null so the next call tries again.
     */
    private Image textBoxImage;
    private Image textBoxAltImage;
    private Image dropDownImage;
    private Image smallTextBoxImage;
    private Image rupeeImage;
    private Image whiteBarCardImage;
    private Image whiteBarSmallImage;
    private Image whiteBarDropDownImage;
    private Image whiteBarPasswordImage;
    private Image bottomBarBlankImage;
    private Image bottomBarBlank1Image;
    private Image dropDownAltImage;
    private Image rechargeSelectedAltImage;
    private Image rechargeAltImage;
    private Image rechargeSelectedImage;
    private Image rechargeImage;
    private Image generateSelectedImage;
    private Image generateImage;
    private Image grayBandImage;
    private Image grayBandCvvImage;
    private Image grayBandDateImage;
    private Image grayBand1Image;
    private Image grayBandCvv1Image;
    private Image grayBandDate1Image;
    private Image secureAreaImage;
    private Image lineImage;
    private Image line1Image;
    private Image enterSelectedImage;
    private Image enterImage;
    /**
     * Private, so a registry can only be obtained through getInstance.
     */
    private ImageRegistry() {}

    /**
     * Creates the registry on the first call and returns that same object on every later call; the
     * static getters do not need it.
     */
    public static ImageRegistry getInstance() {
        if (instance == null) {
            instance = new ImageRegistry();
        }
        return instance;
    }
    
    /**
     * Creates a new Image from the resource on every call and keeps no reference, so repeated
     * calls reload the file and return distinct objects; an IOException is printed and null is
     * returned.
     */
    public static Image getPaytmLogoImage() {
    	Image image = null;
        try {
            image = Image.createImage("/res/paytm-logo.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return image;
    }
    
    /**
     * Same uncached load-or-null pattern as the method above.
     */
    public static Image getPayLogoImage() {
    	Image image = null;
        try {
            image = Image.createImage("/res/pay_logo.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return image;
    }
    
    public static Image getVerisignImage() {
    	Image image = null;
        try {
            image = Image.createImage("/res/verisign.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return image;
    }
    
    public static Image getHeaderImage() {
    	Image image = null;
        try {
            image = Image.createImage("/res/header.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return image;
    }
    
    /**
     * The uppercase extension must match the packaged file name, because names inside a JAR are
     * matched case-sensitively.
     */
    public static Image getHeader1Image() {
    	Image image = null;
        try {
            image = Image.createImage("/res/header1.PNG");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return image;
    }
    
    public static Image getHeaderPlanImage() {
    	Image image = null;
        try {
            image = Image.createImage("/res/header_plan.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return image;
    }
    
    public static Image getHeaderPlan1Image() {
    	Image image = null;
        try {
            image = Image.createImage("/res/header_plan1.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return image;
    }
    
    /**
     * Uncached like the other static loaders, so each call reads the resource again.
     */
    public static Image getLoaderBgImage() {
    	Image image = null;
        try {
            image = Image.createImage("/res/loader_bg.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return image;
    }
    
    public static Image getDialogAppIconImage() {
    	Image image = null;
        try {
            image = Image.createImage("/res/dialog-app-icon.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return image;
    }
    
    public static Image getMsgIconImage() {
    	Image image = null;
        try {
            image = Image.createImage("/res/msg_icon.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return image;
    }    
    
    /**
     * The if has no braces and governs the whole try statement, so once the field holds an image
     * the method goes straight to the return and does not touch the resource again.
     */
    public final Image getWhiteBarCardImage() {
        if (whiteBarCardImage == null)
        	try {
        		whiteBarCardImage = Image.createImage("/res/whitebarCard.png");
        	} catch (IOException ex) {
        		ex.printStackTrace();
        	}        	
        return whiteBarCardImage;
    }    

    public final Image getWhiteBarSmallImage() {
    	if (whiteBarSmallImage == null)
    		try {
    			whiteBarSmallImage = Image.createImage("/res/whitebar_small.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
        	return whiteBarSmallImage;
    }
    
    /**
     * CustomDropDown draws this image and sizes its open list from the image's width, so the
     * picker needs this load to succeed.
     */
    public final Image getWhiteBarDropDownImage() {
    	if (whiteBarDropDownImage == null)
    		try {
    			whiteBarDropDownImage = Image.createImage("/res/whitebar_dropdown.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	return whiteBarDropDownImage;
    }   
    
    public final Image getWhiteBarPasswordImage() {
    	if (whiteBarPasswordImage == null)
    		try {
    			whiteBarPasswordImage = Image.createImage("/res/whitebar_password.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	return whiteBarPasswordImage;
    }
    
    /**
     * Catches Exception rather than IOException, so any exception thrown while creating the image
     * is also printed and leaves the field null.
     */
    public final Image getBottomBarBlankImage() {
    	if (bottomBarBlankImage == null)
    		try {
    			bottomBarBlankImage = Image.createImage("/res/bottombar_blank.png");
    		} catch (Exception ex) {
    			ex.printStackTrace();
    		}
    	return bottomBarBlankImage;
    }
    
    /**
     * Same broad catch as above; the .PNG extension is matched exactly as written.
     */
    public final Image getBottomBarBlank1Image() {
    	if (bottomBarBlank1Image == null)
    		try {
    			bottomBarBlank1Image = Image.createImage("/res/bottombar_blank1.PNG");
    		} catch (Exception ex) {
    			ex.printStackTrace();
    		}
    	return bottomBarBlank1Image;
    }
    
    /**
     * Loads the same textbox.png as getTextBoxAltImage but into its own field, so the two getters
     * hand out separate Image objects, each loaded once.
     */
    public final Image getTextBoxImage() {
        if (textBoxImage == null) {
            try {
                textBoxImage = Image.createImage("/res/textbox.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return textBoxImage;
    }

    public final Image getTextBoxAltImage() {
        if (textBoxAltImage == null) {
            try {
                textBoxAltImage = Image.createImage("/res/textbox.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return textBoxAltImage;
    }

    /**
     * dropdown.png is likewise loaded twice, here and in getDropDownAltImage, and each copy is
     * cached on its own.
     */
    public final Image getDropDownImage() {
        if (dropDownImage == null) {
            try {
                dropDownImage = Image.createImage("/res/dropdown.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return dropDownImage;
    }
    
    public final Image getSmallTextBoxImage() {
        if (smallTextBoxImage == null) {
            try {
                smallTextBoxImage = Image.createImage("/res/smalltextbox.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return smallTextBoxImage;
    }

    /**
     * As with every instance getter, a failed load returns null here and is retried on the next
     * call.
     */
    public final Image getRupeeImage() {
        if (rupeeImage == null) {
        	try {
        		rupeeImage = Image.createImage("/res/Rs.png");
        	} catch (IOException ex) {
                ex.printStackTrace();
        	}
        }
        return rupeeImage;
    }
    
    public final Image getLineImage() {
    	if (lineImage == null) {
    		try {
    			lineImage = Image.createImage("/res/line.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
    	return lineImage;
    }
    
    public final Image getLine1Image() {
    	if (line1Image == null) {
    		try {
    			line1Image = Image.createImage("/res/line1.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
    	return line1Image;
    }
    
    public final Image getDropDownAltImage() {
        if (dropDownAltImage == null) {
            try {
                dropDownAltImage = Image.createImage("/res/dropdown.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return dropDownAltImage;
    }

    /**
     * The plain, _cvv and _date gray bands and their "1" variants are six separate files, each
     * cached in its own field on first use.
     */
    public final Image getGrayBandImage() {
    	if (grayBandImage == null) {
    		try {
    			grayBandImage = Image.createImage("/res/grayBand.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
        }
        return grayBandImage;
    }
    
    public final Image getGrayBand1Image() {
    	if (grayBand1Image == null) {
    		try {
    			grayBand1Image = Image.createImage("/res/grayBand1.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
    	return grayBand1Image;
    }
    
    public final Image getGrayBandCvvImage() {
    	if (grayBandCvvImage == null) {
    		try {
    			grayBandCvvImage = Image.createImage("/res/grayBand_cvv.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
    	return grayBandCvvImage;
    }
    
    public final Image getGrayBandCvv1Image() {
    	if (grayBandCvv1Image == null) {
    		try {
    			grayBandCvv1Image = Image.createImage("/res/grayBand_cvv1.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
    	return grayBandCvv1Image;
    }
    
    public final Image getGrayBandDateImage() {
    	if (grayBandDateImage == null) {
    		try {
    			grayBandDateImage = Image.createImage("/res/grayBand_date.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
    	return grayBandDateImage;
    }
    
    public final Image getGrayBandDate1Image() {
    	if (grayBandDate1Image == null) {
    		try {
    			grayBandDate1Image = Image.createImage("/res/grayBand_date1.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
    	return grayBandDate1Image;
    }
    
    public final Image getSecureAreaImage() {
    	if (secureAreaImage == null) {
    		try {
    			secureAreaImage = Image.createImage("/res/secure_area.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
    	return secureAreaImage;
    }
    
    /**
     * recharge_selected.png is loaded both here and in getRechargeSelectedAltImage, and
     * recharge.png in both getRechargeImage and getRechargeAltImage, so each pair yields two
     * cached objects.
     */
    public final Image getRechargeSelectedImage() {
    	if (rechargeSelectedImage == null) {
    		try {
    			rechargeSelectedImage = Image.createImage("/res/recharge_selected.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
		return rechargeSelectedImage;
    }

    public final Image getRechargeImage() {
    	if (rechargeImage == null) {
    		try {
    			rechargeImage = Image.createImage("/res/recharge.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
		return rechargeImage;
    }
    
    /**
     * Cached separately from getEnterImage, so both variants stay held once each has been
     * requested.
     */
    public final Image getEnterSelectedImage() {
    	if (enterSelectedImage == null) {
    		try {
    			enterSelectedImage = Image.createImage("/res/enter_selected.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
		return enterSelectedImage;
    }

    public final Image getEnterImage() {
    	if (enterImage == null) {
    		try {
    			enterImage = Image.createImage("/res/enter.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
		return enterImage;
    }
    
    public final Image getRechargeSelectedAltImage() {
    	if (rechargeSelectedAltImage == null) {
    		try {
    			rechargeSelectedAltImage = Image.createImage("/res/recharge_selected.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
		return rechargeSelectedAltImage;
    }

    public final Image getRechargeAltImage() {
    	if (rechargeAltImage == null) {
    		try {
    			rechargeAltImage = Image.createImage("/res/recharge.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
    	return rechargeAltImage;
    }
    
    /**
     * Generate images follow the same lazy pattern that retries while the field is null.
     */
    public final Image getGenerateSelectedImage() {
    	if (generateSelectedImage == null) {
    		try {
    			generateSelectedImage = Image.createImage("/res/generate_selected.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
    	return generateSelectedImage;
    }

    public final Image getGenerateImage() {
    	if (generateImage == null) {
    		try {
    			generateImage = Image.createImage("/res/generate.png");
    		} catch (IOException ex) {
    			ex.printStackTrace();
    		}
    	}
    	return generateImage;
    }
    /**
     * Unlike the earlier static loaders, this one reads the image width after the try. When
     * loading fails, the null image makes getWidth throw NullPointerException rather than return
     * null. Each call still creates a new image.
     */
    public static Image getYesSelectedImage() {
    	Image image = null;
		try {
			image = Image.createImage("/res/Yes_selected.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		int imageWidth = image.getWidth();
		return image;
	}
	
	/**
	 * Same load, width read and failure behaviour as getYesSelectedImage.
	 */
	public static Image getYesImage() {
		Image image = null;
		try {
			image = Image.createImage("/res/Yes.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		int imageWidth = image.getWidth();
		return image;
	}

	public static Image getNoImage() {
		Image image = null;
		try {
			image = Image.createImage("/res/No.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		int imageWidth = image.getWidth();
		return image;
	}
	
	public static Image getNoSelectedImage() {
		Image image = null;
		try {
			image = Image.createImage("/res/No_selected.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		int imageWidth = image.getWidth();
		return image;
	}
	
	/**
	 * The Submit pair behaves like the Yes and No loaders: a new image on each call, and an
	 * exception rather than null on failure.
	 */
	public static Image getSubmitSelectedImage() {
		Image image = null;
		try {
			image = Image.createImage("/res/Submit_selected.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		int imageWidth = image.getWidth();
		return image;
	}

	public static Image getSubmitImage() {
		Image image = null;
		try {
			image = Image.createImage("/res/Submit.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		int imageWidth = image.getWidth();
		return image;
	}


	/**
	 * The SkipNow loaders follow the same pattern, so a missing file reaches the caller as a
	 * NullPointerException.
	 */
	public static Image getSkipNowSelectedImage() {
		Image image = null;
		try {
			image = Image.createImage("/res/SkipNow_selected.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		int imageWidth = image.getWidth();
		return image;
	}

	public static Image getSkipNowImage() {
		Image image = null;
		try {
			image = Image.createImage("/res/SkipNow.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		int imageWidth = image.getWidth();
		return image;
	}
}
