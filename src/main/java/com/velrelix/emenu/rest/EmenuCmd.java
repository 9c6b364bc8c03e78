/*
 * Request parameter objects for a set of REST commands, each a nested subclass of Cmdbase. Cmdbase
 * extends EdjRestParam and fills in the fields every request shares. Each subclass constructor
 * only calls setMethod with its own "edj.emenu." name, then adds public fields for that command's
 * own values. Callers build an instance, assign those public fields directly, and pass it on as
 * the request parameter.
 */
package com.velrelix.emenu.rest;

import com.velrelix.baselib.android.net.rest.edjrest.EdjRestParam;
import com.velrelix.baselib.android.utils.MiniUtil;

import java.util.List;

public class EmenuCmd {
	/**
	 * The shared header fields are public, so callers may also overwrite any of them after
	 * construction.
	 */
	public static class Cmdbase extends EdjRestParam{
		public String format;
		public String method;
		public String termno;
		public String udid;
		public String wid;
		public String cid;

		/**
		 * Every subclass constructor implicitly runs this no-arg constructor, so each nested
		 * command starts with format "json".
		 */
		public Cmdbase(){
			this("json");
		}
		/**
		 * Fields get their defaults here: method is empty until a subclass sets it, termno is
		 * "001", and udid is empty. wid and cid are each filled by a separate
		 * MiniUtil.randomToken() call at construction, so they are fixed for the life of the
		 * instance.
		 */
		protected Cmdbase(String format){
			this.format = format;
			this.method = "";
			this.termno = "001";
			this.udid = "";
			this.wid = MiniUtil.randomToken();
			this.cid = MiniUtil.randomToken();
		}
		public String getFormat(){
			return format;
		}
		public String getMethod(){
			return method;
		}
		public void setFormat(String format) {
			this.format = format;
		}
		/**
		 * Subclass constructors call this after Cmdbase's constructor has finished, so the method
		 * name they pass replaces the empty default.
		 */
		public void setMethod(String method) {
			this.method = method;
		}
	}
  /**
   * For example, new CmdCLCC() gives format "json", termno "001" and method "edj.emenu.clcc".
   * typelist and deskcode stay null until the caller assigns them.
   */
  public static class CmdCLCC extends Cmdbase {
        public String typelist;
        public String deskcode;

        public  CmdCLCC(){
                setMethod("edj.emenu.clcc");
        }
    }
  public static class CmdBT extends Cmdbase{
        public String deskdst;
        public String desksrc;
        public  CmdBT(){
                setMethod("edj.emenu.bt");
        }
  }
  public static class CmdCPCC extends Cmdbase{
            public String foodcode;
            public String deskcode;
            public CmdCPCC(){
                setMethod("edj.emenu.cpcc");
            }
        }
  public static class CmdCT extends Cmdbase{
            public String deskcode;
            public CmdCT(){
                setMethod("edj.emenu.ct");
            }

  }

  /**
   * foodlist is a raw List, so no element type is checked at compile time. The caller decides what
   * objects go into it.
   */
  public static class CmdDC extends Cmdbase{
            public List foodlist;
            public String deskcode;
            public String seqid;
            public String ordernote;

            public CmdDC(){
                setMethod("edj.emenu.dc");
            }
  }

  public static class CmdDJZD extends Cmdbase{
    public String deskcode;
    public CmdDJZD(){
        setMethod("edj.emenu.djzd");
    }
}

  public static class CmdDL extends Cmdbase{
    public String userid;
    public String pwd;
    public CmdDL(){
        setMethod("edj.emenu.dl");
    }
  }



  public static class CmdDXFD extends Cmdbase {
		public String deskcode;

		public CmdDXFD() {
			setMethod("edj.emenu.dxfd");
		}
  }
  /**
   * Commands with no fields of their own, like this one, carry only the base fields and their
   * method name.
   */
  public static class CmdGQCX extends Cmdbase {
		public CmdGQCX() {
			setMethod("edj.emenu.gqcx");
		}
  }

  public static class CmdGQLB extends Cmdbase{
		public CmdGQLB(){
			setMethod("edj.emenu.gqlb");
		}
  }
  public static class CmdGT extends Cmdbase{
    public String foodcode;
    public String deskcode;
    public CmdGT(){
        setMethod("edj.emenu.gt");
    }
  }
  /**
   * This command and CmdHYJZ name the table field desk instead of deskcode, so code filling these
   * objects cannot rely on a single field name across all commands.
   */
  public static class CmdHFWY extends Cmdbase{
        public String desk;

        public CmdHFWY(){
            setMethod("edj.emenu.hfwy");
        }
  }


  public static class CmdHT extends Cmdbase{
    public String deskdst;
    public String desksrc;
    public CmdHT(){
        setMethod("edj.emenu.ht");
    }
  }

  public static class CmdHYCX extends Cmdbase{
    public String card;
    public String pwd;

    public CmdHYCX(){
        setMethod("edj.emenu.hycx");
    }
  }

    public static class CmdHYDL extends Cmdbase{
        public String deskcode;
        public String card;
        public String pwd;

        public CmdHYDL(){
            setMethod("edj.emenu.hydl");
        }
    }


    public static class CmdHYJZ extends Cmdbase {
        public String card;
        public String pwd;
        public String desk;

        public CmdHYJZ(){
            setMethod("edj.emenu.hyjz");
        }
    }


  /**
   * num is a String like every other payload field, so callers must turn counts into text before
   * assigning them.
   */
  public static class CmdHYKT extends Cmdbase{
    public String deskcode;
    public String card;
    public String waiter;
    public String num;


    public CmdHYKT(){
        setMethod("edj.emenu.hykt");
    }
  }



  public static class CmdISLOGINED extends Cmdbase {
	public CmdISLOGINED() {
		setMethod("edj.emenu.islogined");
	}
  }

  public static class CmdKHDL extends Cmdbase {

	public String card;
	public String pwd;
	public CmdKHDL() {
		setMethod("edj.emenu.khdl");
	}
  }

  public static class CmdKHYQ extends Cmdbase {
	public String khyq;
	public String deskcode;
	public CmdKHYQ() {
		setMethod("edj.emenu.khyq");
	}
  }

   public static class CmdKT extends Cmdbase {
	public String deskcode;
	public String waiter;
	public String num;


	public CmdKT() {
		setMethod("edj.emenu.kt");
	}
  }


	public static class CmdKXHZ extends Cmdbase {

		public CmdKXHZ() {
			setMethod("edj.emenu.kxhz");
		}
	}

    public static class CmdLBKX extends Cmdbase {
        public String desktype;
        public CmdLBKX() {
            setMethod("edj.emenu.lbkx");
        }
    }


    public static class CmdLSC extends Cmdbase {
        public List foodlist;
        public CmdLSC(){
            setMethod("edj.emenu.lsc");
        }
    }



    /**
     * All five values, including num and unit, are plain strings. The class does not check that
     * any of them is set before the request goes out.
     */
    public static class CmdTC extends Cmdbase {
	public String deskcode;
	public String foodcode;
	public String reason;
	public String unit;
	public String num;

	public CmdTC() {
		setMethod("edj.emenu.tc");
	}
  }


    /**
     * pwd and reppwd are two independent fields. Nothing here compares them, so any check that
     * they match must happen before this object is built.
     */
    public static class CmdXGMM extends Cmdbase{
        public String pwd;
        public String reppwd;
        public CmdXGMM(){
            setMethod("edj.emenu.xgmm");
        }
    }
	public static class CmdTHKX extends Cmdbase {
		public String deskcode;
		public CmdTHKX() {
			setMethod("edj.emenu.thkx");
		}
	}

    public static class CmdXGTT extends Cmdbase{
        public String deskcode;
        public String waiter;
        public String num;
        public CmdXGTT(){
            setMethod("edj.emenu.xgtt");
        }
    }


    public static class CmdTHYD extends Cmdbase {
        public String deskcode;
        public CmdTHYD() {
            setMethod("edj.emenu.thyd");
        }
    }

	public static class CmdYDCP extends Cmdbase{
		public String deskcode;
		public CmdYDCP(){
			setMethod("edj.emenu.ydcp");
		}
	}

    public static class CmdYDDD extends Cmdbase{
        public String type;
        public String deskcode;
        public CmdYDDD(){
            setMethod("edj.emenu.yddd");
        }
    }

    public static class CmdYDHZ extends Cmdbase {
        public CmdYDHZ() {
            setMethod("edj.emenu.ydhz");
        }
    }

   /**
    * zs and num are separate string fields alongside deskcode and foodcode. Their meaning depends
    * on whoever reads the request, not on this class.
    */
   public static class CmdZC extends Cmdbase{
       public String deskcode;
       public String foodcode;

       public String zs;
       public String num;
       public CmdZC(){
           setMethod("edj.emenu.zc");
       }
   }

    public static class CmdZDCX extends Cmdbase {
        public String deskcode;
        public CmdZDCX(){
            setMethod("edj.emenu.zdcx");
        }
    }


	/**
	 * weight is held as a string alongside foodseq, so decimal or unit formatting is left to the
	 * caller.
	 */
	public static class CmdZLQR extends Cmdbase {
		public String deskcode;
		public String foodcode;
		public String foodseq;
		public String weight;

		public CmdZLQR() {
			setMethod("edj.emenu.zlqr");
		}
	}
  public static class CmdZTCX extends Cmdbase {
	public CmdZTCX() {
		setMethod("edj.emenu.ztcx");
	}
  }



  public static class CmdZZCC extends Cmdbase {

	public String deskcode;

	public CmdZZCC() {
		setMethod("edj.emenu.zzcc");
	}
  }

  /**
   * This command has no payload fields. Only the base fields and the method "edj.emenu.wxconfig"
   * are set.
   */
  public static class CmdWXCONFIG extends Cmdbase {

	public CmdWXCONFIG() {
		setMethod("edj.emenu.wxconfig");
	}
  }

}
