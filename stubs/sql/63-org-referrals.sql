-- Org referrals (app/ui/OrgReferrals.kt, app/hiring/CreateReferral.kt): a member of the
-- organisation refers someone they know to one of its postings with referral_create.

create table if not exists public.referrals (
  id           uuid primary key default gen_random_uuid(),
  org_id       uuid not null references public.organisations on delete cascade,
  opening_id   uuid not null references public.job_openings on delete cascade,
  referrer_id  uuid not null references auth.users on delete cascade default auth.uid(),
  name         text not null,
  email        text not null check (email = lower(email)),
  relationship text,
  note         text,
  status       text not null default 'submitted',
  created_at   timestamptz not null default now()
);
alter table public.referrals enable row level security;
create policy referrals_read on public.referrals for select to authenticated
  using (referrer_id = auth.uid() or private.org_role(org_id) in ('owner', 'admin', 'recruiter', 'hiring_manager'));

-- {id, status}; the posting's organisation must count the caller as an active member.
create or replace function public.referral_create(p_opening uuid, p_name text, p_email text, p_relationship text default null, p_note text default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_org uuid;
  v_id  uuid;
begin
  select org_id into v_org from public.job_openings where id = p_opening;
  if v_org is null or private.org_role(v_org) is null then
    raise exception 'Posting not found' using errcode = 'P0002';
  end if;
  if coalesce(btrim(p_name), '') = '' then
    raise exception 'Enter their name' using errcode = '22023';
  end if;
  if coalesce(p_email, '') !~ '^[^\s@]+@[^\s@]+\.[^\s@]{2,}$' then
    raise exception 'Enter a valid e-mail address' using errcode = '22023';
  end if;
  insert into public.referrals (org_id, opening_id, name, email, relationship, note)
  values (v_org, p_opening, btrim(p_name), lower(btrim(p_email)), p_relationship, nullif(btrim(p_note), ''))
  returning id into v_id;
  return jsonb_build_object('id', v_id, 'status', 'submitted');
end $$;
